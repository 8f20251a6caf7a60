// Stand-in for Kotlin's kotlin.coroutines.Continuation under the name the app's continuations use.
package resume;

import kotlin.coroutines.Continuation;

public interface ResumeCallback<T> extends Continuation<T> {
}
