package brivilix;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

/** One cell of the details grid: sticker_image_item is a single SimpleDraweeView. */
public final class StickerImageViewHolder extends RecyclerView.ViewHolder {
    public final SimpleDraweeView image;

    public StickerImageViewHolder(View itemView) {
        super(itemView);
        this.image = (SimpleDraweeView) itemView;
    }
}
