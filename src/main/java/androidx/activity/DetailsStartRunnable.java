/*
 * Runs one action chosen by kind, and every kind but 4 does nothing. For kind 4 the target must be
 * a BriviLixActivity, or the cast throws ClassCastException.
 */
package androidx.activity;

import brivilix.DetailsRunnable;
import brivilix.HideLoaderCallback;

import com.example.myapplication.urdusticker.stickers.stikerset.BriviLixActivity;

import kotlin.jvm.internal.Ref;

/**
 * Chosen by kind: 4 is the details screen's start, posted 700 ms after onCreate. It hides the
 * loader, then starts the preview cycle on a thread of its own.
 */
public final class DetailsStartRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public DetailsStartRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 4) {
            BriviLixActivity activity = (BriviLixActivity) target;
            new HideLoaderCallback(activity).hideLoader();
            // Set before the thread starts, so the new thread is certain to see it, since
            // Thread.start orders earlier writes before the thread's first step.
            activity.pending = true;
            new Thread(new DetailsRunnable(0, activity, new Ref.ObjectRef(), new Ref.ObjectRef())).start();
        }
    }
}
