/*
 * Runs one of two jobs, chosen by kind. Kind 0 is the sticker preview loop for BriviLixActivity.
 * While the activity's pending flag stays true, it steps through the current pack's stickers by
 * curGifpPos and builds each sticker's image address into the shared imgurl reference. It then
 * posts a kind-0 TaskRunnable that loads that address and waits three seconds. Any other kind
 * hands a runnable and its completer to the wrapper's executor inside a kind-3 TaskRunnable, which
 * completes the future.
 */
package brivilix;

import com.example.myapplication.urdusticker.stickers.stikerset.BriviLixActivity;

import concurrent.DelegatingFuture;
import concurrent.ExecutorWrapper;

import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;


public final class DetailsRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    @Override
    public final void run() {
        try {
            switch (kind) {
                case 0:
                    BriviLixActivity activity = (BriviLixActivity) first;
                    Ref.ObjectRef sticker = (Ref.ObjectRef) second;
                    Ref.ObjectRef imgurl = (Ref.ObjectRef) third;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    Intrinsics.checkNotNullParameter(sticker, "$sticker");
                    Intrinsics.checkNotNullParameter(imgurl, "$imgurl");
                    // Cycles through the pack's stickers, showing one every three seconds.
                    while (activity.pending) {
                        int i = activity.curGifpPos;
                        StickerCollection pack = activity.stickerPack;
                        Intrinsics.checkNotNull(pack);
                        // The index wraps: once curGifpPos passes the last sticker it is reset to
                        // 0 without a sleep. With three stickers the order is 0, 1, 2, 0, 1, and
                        // so on.
                        if (i <= pack.stickers.size() - 1) {
                            StickerCollection pack2 = activity.stickerPack;
                            Intrinsics.checkNotNull(pack2);
                            Object obj = pack2.stickers.get(activity.curGifpPos);
                            Intrinsics.checkNotNullExpressionValue(obj, "stickerPack!!.stickers.get(curGifpPos)");
                            // sticker and imgurl are shared references, so the UI task reads the
                            // address written here. The element is cast to StickerPack to take its
                            // identifier.
                            sticker.element = obj;
                            StickerCollection pack3 = activity.stickerPack;
                            Intrinsics.checkNotNull(pack3);
                            imgurl.element = "https://stickers.example/urdu_stickers/" + pack3.identifier + "/" + ((StickerPack) sticker.element).identifier;
                            // The load is posted with runOnUiThread, so it runs on the UI thread
                            // whichever thread runs this loop.
                            activity.runOnUiThread(new TaskRunnable(0, activity, imgurl));
                            Thread.sleep(3000);
                            // The index moves on only after the wait, and pending is checked again
                            // before the next sticker.
                            activity.curGifpPos++;
                        } else {
                            activity.curGifpPos = 0;
                        }
                    }
                    return;
                default:
                    ExecutorWrapper wrapper = (ExecutorWrapper) first;
                    Runnable runnable = (Runnable) second;
                    DelegatingFuture.Completer completer = (DelegatingFuture.Completer) third;
                    // getClass() acts as a null check on wrapper.
                    wrapper.getClass();
                    TaskRunnable task = new TaskRunnable(3, runnable, completer);
                    Executor executor = wrapper.executor;
                    executor.execute(task);
            }
        } catch (Throwable thrown) {
            // Checked exceptions, such as InterruptedException from sleep, leave run unchanged
            // through rethrow, although Runnable.run declares none.
            throw rethrow(thrown);
        }
    }

    public DetailsRunnable(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    // Rethrows any throwable unchanged, checked ones included.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
