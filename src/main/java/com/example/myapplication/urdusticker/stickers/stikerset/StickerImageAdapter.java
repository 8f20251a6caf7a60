/*
 * Fills a RecyclerView with every sticker of one StickerCollection, shown as square cells of a
 * fixed size and padding. Each cell loads its image from a remote address built from the pack
 * identifier and the sticker identifier. Animated packs get a Fresco controller that autoplays,
 * and other packs get a plain image URI. Clicks are handed to an ImageClickListener built with the
 * adapter and the cell position.
 */
package com.example.myapplication.urdusticker.stickers.stikerset;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.urdu.gif.wastickersapp.stickers.R;

import brivilix.ImageClickListener;
import brivilix.StickerCollection;
import brivilix.StickerImageViewHolder;
import brivilix.StickerPack;

import com.facebook.drawee.backends.pipeline.Fresco;

public final class StickerImageAdapter extends RecyclerView.Adapter<StickerImageViewHolder> {
    public final int errorResId;
    /**
     * Public, and left null by the constructor.
     */
    public StickerImageAdapter.OnImageClickListener listener;
    public final LayoutInflater inflater;
    public final int padding;
    public final StickerCollection pack;
    public final int size;

    public interface OnImageClickListener {
        void onImageClick(StickerPack sticker);
    }

    @Override
    public final void onBindViewHolder(StickerImageViewHolder holder, int position) {
        StickerImageViewHolder viewHolder = holder;
        // Resets a recycled view to the error drawable before the new source is set.
        viewHolder.image.setImageResource(this.errorResId);
        if (this.pack.animatedStickerPack) {
            // position indexes pack.stickers, the same list whose size getItemCount returns.
            String sticker = pack.stickers.get(position).identifier;
            String identifier = "https://cdn.example/urdu_stickers/" + this.pack.identifier + "/";

            holder.image.setController(Fresco.newDraweeControllerBuilder().setUri(identifier + sticker).setAutoPlayAnimations(true).build());
        } else {
            holder.image.setImageURI("https://cdn.example/urdu_stickers/" + this.pack.identifier + "/" + this.pack.stickers.get(position).identifier);
        }

        // A new click listener is made on each bind, so it carries the current position.
        holder.image.setOnClickListener(new ImageClickListener(this, position));
    }

    @Override
    public final StickerImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself.
        View view = this.inflater.inflate(R.layout.sticker_image_item, viewGroup, false);
        viewGroup.getContext();
        StickerImageViewHolder viewHolder = new StickerImageViewHolder(view);
        ViewGroup.LayoutParams layoutParams = viewHolder.image.getLayoutParams();
        // Width and height both take size, which gives square cells.
        layoutParams.width = this.size;
        layoutParams.height = this.size;
        viewHolder.image.setLayoutParams(layoutParams);
        viewHolder.image.setPadding(this.padding, this.padding, this.padding, this.padding);
        return viewHolder;
    }

    @Override
    public final int getItemCount() {
        return this.pack.stickers.size();
    }

    public StickerImageAdapter(LayoutInflater inflater, int size, int padding, StickerCollection pack) {
        super();
        this.inflater = inflater;
        this.errorResId = R.drawable.sticker_error;
        this.size = size;
        this.padding = padding;
        this.pack = pack;
    }
}
