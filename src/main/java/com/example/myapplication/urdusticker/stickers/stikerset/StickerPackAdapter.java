/*
 * Lists sticker packs as cards that show the pack name and a three-sticker preview, loaded from
 * remote addresses built from the pack identifier and each sticker identifier. Animated packs show
 * the Fresco drawee row and hide the static row; static packs do the reverse and load their
 * previews through Glide. Because rows are recycled, each bind sets the visibility of both rows.
 * Any exception during a bind is swallowed, and a card's click goes to a ClickHandler built with
 * this adapter and its holder.
 */
package com.example.myapplication.urdusticker.stickers.stikerset;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.urdu.gif.wastickersapp.stickers.R;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.backends.pipeline.Fresco;

import brivilix.ClickHandler;
import brivilix.StickerCollection;
import brivilix.StickerPack;

import java.util.ArrayList;
import java.util.List;


public final class StickerPackAdapter extends RecyclerView.Adapter<StickerPackAdapter.StickerPackViewHolder> {
    public final Context context;
    /**
     * Stored as given, not copied, so getItemCount reads the list's current size.
     */
    public final ArrayList<StickerCollection> packs;
    public final OnPackClickListener listener;

    public interface OnPackClickListener {
        void onPackClick(StickerCollection stickerCollection);
    }

    /**
     * Static, so it takes the context explicitly. Memory caching is skipped while
     * DiskCacheStrategy.ALL keeps both the source and the transformed images on disk, and any
     * exception from the load is ignored.
     */
    public static void loadImage(Context getcontext, ImageView iv, String url) {
         try {
             Glide.with(getcontext)
                     .load(url)
                     .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL))
                     .into(iv);

         } catch (Exception e) {
         }
    }

    @Override
    public final void onBindViewHolder(StickerPackViewHolder viewHolder, int position) {
        String folder_name;
        try{
        // A pack with fewer than three stickers throws IndexOutOfBoundsException at the preview
        // calls. The catch below then ends the bind, which keeps the changes made so far and
        // attaches no new click handler.
        List<StickerPack> stickers = this.packs.get(position).stickers;
        viewHolder.nameView.setText(this.packs.get(position).name);
        boolean isAnimated = this.packs.get(position).animatedStickerPack;
        LinearLayout staticholder = viewHolder.stickersHolder;
        LinearLayout gifholder = viewHolder.gifHolder;
        if (isAnimated) {
            // Both holders are set on every bind, so a row recycled from the other pack type shows
            // the correct one.
            gifholder.setVisibility(View.VISIBLE);
            staticholder.setVisibility(View.GONE);
            folder_name = "https://cdn.example/urdu_stickers/" + this.packs.get(position).identifier + "/";
            // Animated previews use sticker 1, then 0, then 2, so gifOne shows the second sticker;
            // the static row uses 0, 1 and 2 in order.
            loadGif(viewHolder.gifOne,folder_name + stickers.get(1).identifier);
            loadGif(viewHolder.gifTwo,folder_name + stickers.get(0).identifier);
            loadGif(viewHolder.gifThree,folder_name + stickers.get(2).identifier);
        } else {
            gifholder.setVisibility(View.GONE);
            staticholder.setVisibility(View.VISIBLE);
            folder_name = "https://cdn.example/urdu_stickers/" + this.packs.get(position).identifier + "/";
            loadImage(context,viewHolder.stickerOne,folder_name + stickers.get(0).identifier);
            loadImage(context,viewHolder.stickerTwo,folder_name + stickers.get(1).identifier);
            loadImage(context,viewHolder.stickerThree,folder_name + stickers.get(2).identifier);
        }

        // Set last, so it is attached only when every earlier call in the bind returned.
        viewHolder.cardView.setOnClickListener(new ClickHandler(0, this, viewHolder));
    } catch(Exception e) {
        }
    }

    /**
     * Builds a controller from Fresco, which Applicationm.onCreate initialises. If that is not done
     * or any step throws, the exception is swallowed and the view is left unchanged.
     */
    public final void loadGif(SimpleDraweeView gifview, String url) {
        try {
            gifview.setController(Fresco.newDraweeControllerBuilder().setUri(url).setAutoPlayAnimations(true).build());
        } catch (Exception e) {

        }
    }

    @Override
    public final StickerPackAdapter.StickerPackViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with the parent's context and not attached, because RecyclerView adds the view
        // itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_sticker, viewGroup, false);
        return new StickerPackViewHolder(view);
    }

    @Override
    public final int getItemCount() {
        return this.packs.size();
    }

    public StickerPackAdapter(Context context, ArrayList<StickerCollection> packs, OnPackClickListener listener) {
        super();
        this.context = context;
        this.packs = packs;
        this.listener = listener;
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to its adapter.
     */
    public final class StickerPackViewHolder extends RecyclerView.ViewHolder {
        public final ImageView stickerOne;
        public final ImageView stickerTwo;
        public final ImageView stickerThree;
        public final TextView nameView;

        public final CardView cardView;
        public final LinearLayout gifHolder;
        public final LinearLayout stickersHolder;
        public final SimpleDraweeView gifOne;
        public final SimpleDraweeView gifTwo;
        public final SimpleDraweeView gifThree;
        public StickerPackViewHolder(View itemView) {
            super(itemView);
            // Each view is looked up once per holder, and each cast throws ClassCastException if
            // the layout uses another view type.
            View findViewById = itemView.findViewById(R.id.rv_sticker_name);
            this.nameView = (TextView) findViewById;
            findViewById = itemView.findViewById(R.id.sticker_one);
            this.stickerOne = (ImageView) findViewById;
            findViewById = itemView.findViewById(R.id.sticker_two);
            this.stickerTwo = (ImageView) findViewById;
            findViewById = itemView.findViewById(R.id.sticker_three);
            this.stickerThree = (ImageView) findViewById;
            findViewById = itemView.findViewById(R.id.card_view);
            this.cardView = (CardView) findViewById;


            findViewById = itemView.findViewById(R.id.gifstickersholder);
            this.gifHolder = (LinearLayout) findViewById;

            findViewById = itemView.findViewById(R.id.stickersholder);
            this.stickersHolder = (LinearLayout) findViewById;

            findViewById = itemView.findViewById(R.id.g1);
            this.gifOne = (SimpleDraweeView) findViewById;

            findViewById = itemView.findViewById(R.id.g2);
            this.gifTwo = (SimpleDraweeView) findViewById;

            findViewById = itemView.findViewById(R.id.g3);
            this.gifThree = (SimpleDraweeView) findViewById;

        }
    }
}
