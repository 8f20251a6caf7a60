// Stand-in for a settable future: set and setException complete it, handing on to the JDK's
// CompletableFuture. Completer is what a task is given to complete it.
package concurrent;

import java.util.concurrent.CompletableFuture;

public class DelegatingFuture<V> extends CompletableFuture<V> {

    public interface Completer {
    }

    public boolean set(V value) {
        return complete(value);
    }

    public boolean setException(Throwable thrown) {
        return completeExceptionally(thrown);
    }
}
