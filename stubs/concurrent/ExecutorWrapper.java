// Stand-in for an executor wrapper: executor runs the tasks handed to it.
package concurrent;

import java.util.concurrent.Executor;

public final class ExecutorWrapper {
    public final Executor executor;

    public ExecutorWrapper(Executor executor) {
        this.executor = executor;
    }
}
