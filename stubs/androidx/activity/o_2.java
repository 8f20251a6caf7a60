// Stand-in for Kotlin's string concatenation helper (Intrinsics.stringPlus) under the name the
// app uses; hands on to Kotlin's runtime.
package androidx.activity;

import kotlin.jvm.internal.Intrinsics;

public final class o_2 {
    public static String l(String first, Object second) {
        return Intrinsics.stringPlus(first, second);
    }
}
