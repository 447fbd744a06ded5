/*
 * Base list adapter for ConfigEntry rows that shows key, count and enabled state, leaving
 * subclasses to supply the diff callback.
 */
package app.book.viewer;

import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;

import app.dispatch.ConfigEntry;

public abstract class ItemListAdapter extends ListAdapter {
    public ItemListAdapter(DiffUtil.ItemCallback itemCallback) {
        super(itemCallback);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
        ConfigEntry configEntry = (ConfigEntry) getItem(position);
        // Stored so the click listener reads whichever entry the recycled holder currently shows.
        itemViewHolder.item = configEntry;
        itemViewHolder.titleView.setText(configEntry.key);
        itemViewHolder.detailView.setText(String.valueOf(configEntry.count));
        // Enabled entries are drawn at half opacity, 0.5, and the rest at 1.0.
        itemViewHolder.itemContainer.setAlpha(configEntry.enabled ? 0.5f : 1.0f);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ItemViewHolder itemViewHolder = new ItemViewHolder(viewGroup);
        // One listener per holder, made at creation rather than on each bind.
        itemViewHolder.itemView.setOnClickListener(new ItemClickListener(this, itemViewHolder));
        return itemViewHolder;
    }
}
