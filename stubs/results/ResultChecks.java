// Stand-in for Kotlin's Result checks under the name the app's continuations use; hands on to
// Kotlin's runtime.
package results;

import kotlin.ResultKt;

public final class ResultChecks {
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
