// Stand-in for Kotlin's kotlin.coroutines.jvm.internal.SuspendLambda under the name the app's
// suspend lambdas use: it hands the work on to Kotlin's runtime.
package coroutine;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import resume.ResumeCallback;

public abstract class LambdaContinuation extends SuspendLambda implements ResumeCallback<Object> {
    public LambdaContinuation(int arity, ResumeCallback<Object> completion) {
        super(arity, completion);
    }

    /** Makes a fresh instance of the lambda for one run, as Kotlin's create does. */
    public abstract ResumeCallback<?> create(Object value, ResumeCallback<?> completion);
}
