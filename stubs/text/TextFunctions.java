// Stand-in for Kotlin's kotlin.text string functions under the name the app uses; hands on to
// Kotlin's runtime.
package text;

import kotlin.text.StringsKt;

public final class TextFunctions {
    public static CharSequence trim(String text) {
        return StringsKt.trim((CharSequence) text);
    }
}
