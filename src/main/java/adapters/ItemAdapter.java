/*
 * Subclasses supply onItemClick to receive a tapped row's position; ItemViewHolder adds nothing
 * beyond handing the row view to RecyclerView's holder.
 */
package adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** An item list whose rows report taps by position (ClickHandler kind 1). No screen of the app has one yet. */
public abstract class ItemAdapter {

    public abstract void onItemClick(int position);

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
