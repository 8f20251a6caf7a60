// Stand-in for Kotlin's kotlin.coroutines.intrinsics.CoroutineSingletons under the name the app's
// continuations use.
package state;

public enum SuspendState {
    COROUTINE_SUSPENDED
}
