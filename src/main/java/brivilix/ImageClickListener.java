/*
 * Bound to one adapter and one cell position; a tap passes the sticker at that index of
 * adapter.pack.stickers to adapter.listener.
 */
package brivilix;

import android.view.View;

import com.example.myapplication.urdusticker.stickers.stikerset.StickerImageAdapter;

/** Tells the grid adapter's listener which sticker was tapped. */
public final class ImageClickListener implements View.OnClickListener {
    public final StickerImageAdapter adapter;
    public final int position;

    public ImageClickListener(StickerImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // Without a listener the tap is dropped.
        if (adapter.listener != null) {
            // The listener is read at tap time, so a listener set after this object was made still
            // receives taps.
            adapter.listener.onImageClick(adapter.pack.stickers.get(position));
        }
    }
}
