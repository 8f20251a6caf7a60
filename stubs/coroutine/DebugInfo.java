// Stand-in for Kotlin's kotlin.coroutines.jvm.internal.DebugMetadata under the name the app's
// continuations use: where a continuation's suspension points stand in the Kotlin source.
package coroutine;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface DebugInfo {
    String c() default "";

    String f() default "";

    int[] l() default {};

    String m() default "";
}
