/*
 * Runs one of four small tasks, chosen by kind. Kind 0 loads the image address held in a shared
 * reference into BriviLixActivity. Kind 2 passes an event to the handler stored as a map entry's
 * key. Kind 1 adds a provider to a LazyProviderSet. Any other kind runs a runnable, then completes
 * its future with null, or with the exception if one is thrown.
 */
package brivilix;

import com.example.myapplication.urdusticker.stickers.stikerset.BriviLixActivity;

import components.LazyProviderSet;

import concurrent.DelegatingFuture;
import concurrent.DelegatingFuture$CompleterImpl;

import events.Event;
import events.EventHandler;

import inject.Provider;

import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                BriviLixActivity activity = (BriviLixActivity) first;
                Ref.ObjectRef imgurl = (Ref.ObjectRef) second;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(imgurl, "$imgurl");
                activity.loadImage((String) imgurl.element);
                return;
            case 2:
                Map.Entry entry = (Map.Entry) first;
                Event event = (Event) second;
                ((EventHandler) entry.getKey()).handle(event);
                return;
            case 1:
                LazyProviderSet set = (LazyProviderSet) first;
                Provider provider = (Provider) second;
                Object value = provider;
                // Under the set's lock, while values is null the provider itself is kept in
                // providers. Once values exists, the provider is resolved at once with get() and
                // its result goes into values.
                synchronized (set) {
                    Set target = set.providers;
                    if (set.values != null) {
                        target = set.values;
                        value = provider.get();
                    }
                    target.add(value);
                }
                return;
            default:
                Runnable runnable = (Runnable) first;
                DelegatingFuture.Completer completer = (DelegatingFuture.Completer) second;
                try {
                    runnable.run();
                    ((DelegatingFuture$CompleterImpl) completer).this$0.set(null);
                } catch (Exception e) {
                    ((DelegatingFuture$CompleterImpl) completer).this$0.setException(e);
                }
                return;
        }
    }

    public TaskRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
