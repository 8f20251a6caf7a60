// Stand-in for a settable future's completer: this$0 is the future it completes.
package concurrent;

public final class DelegatingFuture$CompleterImpl implements DelegatingFuture.Completer {
    public final DelegatingFuture this$0;

    public DelegatingFuture$CompleterImpl(DelegatingFuture future) {
        this.this$0 = future;
    }
}
