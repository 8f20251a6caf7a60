/*
 * Routes a RecyclerView click to one of two adapters, chosen by the kind code given at
 * construction. Kind 0 treats target as a StickerPackAdapter and argument as its view holder, and
 * hands the pack at the holder's position to the adapter's listener. Any other kind swaps the
 * roles: target is an ItemAdapter view holder, argument is the adapter, and the position goes to
 * onItemClick.
 */
package brivilix;

import adapters.ItemAdapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.myapplication.urdusticker.stickers.stikerset.StickerPackAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object argument;

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                StickerPackAdapter adapter = (StickerPackAdapter) target;
                RecyclerView.ViewHolder viewHolder = (StickerPackAdapter.StickerPackViewHolder) argument;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(viewHolder, "$viewHolder");
                StickerPackAdapter.OnPackClickListener listener = adapter.listener;
                // With no listener set, the click is dropped and the pack list is never read.
                if (listener != null) {
                    int adapterPosition = viewHolder.getAdapterPosition();
                    StickerCollection item = adapter.packs.get(adapterPosition);
                    Intrinsics.checkNotNullExpressionValue(item, "StickerPack[viewHolder.adapterPosition]");
                    listener.onPackClick(item);
                }
                return;
            }
            default: {
                RecyclerView.ViewHolder holder = (ItemAdapter.ItemViewHolder) target;
                ItemAdapter adapter = (ItemAdapter) argument;
                Intrinsics.checkNotNullParameter(holder, "$this_apply");
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                int adapterPosition = holder.getAdapterPosition();
                // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) when the holder has no
                // current position. That case becomes null, so no click is reported.
                Integer position = adapterPosition != -1 ? adapterPosition : null;
                if (position != null) {
                    adapter.onItemClick(position.intValue());
                }
                return;
            }
        }
    }

    public ClickHandler(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }
}
