/*
 * The constructor keeps neither argument and run has an empty body, so posting this has no effect
 * at all.
 */
package androidx.activity;

/**
 * Posted by StickerListActivity 700 ms after onCreate with kind 6. Nothing in the app says what
 * that kind does, so running it does nothing.
 */
public final class h_2 implements Runnable {

    public h_2(Object target, int kind) {
    }

    @Override
    public final void run() {
    }
}
