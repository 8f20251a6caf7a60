// Stand-in for Kotlin's kotlin.coroutines.jvm.internal.ContinuationImpl under the name the app's
// continuations use: it hands the work on to Kotlin's runtime.
package coroutine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import resume.ResumeCallback;

public abstract class MethodContinuation extends ContinuationImpl implements ResumeCallback<Object> {
    public MethodContinuation(ResumeCallback<Object> completion) {
        super(completion);
    }
}
