package brivilix;

import com.example.myapplication.urdusticker.stickers.stikerset.BriviLixActivity;

import concurrent.DelegatingFuture;
import concurrent.ExecutorWrapper;
import concurrent.StringHelper;

import databinding.ActivityStickerDetailsBinding;

import java.util.List;
import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * kind 0 updates the activity's progress bar and text. Any other value runs the runnable through
 * the wrapper's executor inside a TaskRunnable of the completing kind.
 */
public final class UiRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                BriviLixActivity activity = (BriviLixActivity) first;
                List list = (List) second;
                Ref.IntRef progress = (Ref.IntRef) third;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(list, "$stickersList");
                Intrinsics.checkNotNullParameter(progress, "$progress");
                // The maximum is the list size. progress.element starts at 1 and is bumped before
                // each sticker is handled, so the stickers done are one less.
                int done = progress.element - 1;
                activity.getBinding().progressBar.setMax(list.size());
                activity.getBinding().progressBar.setProgress(done);
                ActivityStickerDetailsBinding binding = activity.getBinding();
                StringBuilder sb = new StringBuilder("");
                String text = StringHelper.concat(sb, done * 100 / list.size(), " %");
                // The text is the share of stickers done, in percent, followed by " %".
                binding.progressText.setText(text);
                return;
            default:
                ExecutorWrapper wrapper = (ExecutorWrapper) first;
                Runnable runnable = (Runnable) second;
                DelegatingFuture.Completer completer = (DelegatingFuture.Completer) third;
                // getClass() serves as a null check on the wrapper before it is used.
                wrapper.getClass();
                TaskRunnable task = new TaskRunnable(3, runnable, completer);
                Executor executor = wrapper.executor;
                executor.execute(task);
        }
    }

    public UiRunnable(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
