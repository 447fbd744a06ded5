/*
 * Binds ProgressRecord entries to ItemViewHolder rows, showing each record's note, and attaches
 * two click listeners to each holder when it is created.
 */
package app.search.ui;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.book2.ProgressRecord;

/**
 * Lists search records; the card and the whole row each get their own click handler.
 */
public abstract class ItemAdapter extends ListAdapter {

    public ItemAdapter(final DiffUtil.ItemCallback callback) {
        super(callback);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ItemViewHolder viewHolder = (ItemViewHolder) holder;
        final ProgressRecord item = (ProgressRecord) getItem(position);

        // The listeners are created once per holder in onCreateViewHolder and read the record from
        // this field at click time. Updating it on every bind keeps a recycled holder's clicks
        // pointed at its current record.
        viewHolder.item = item;

        viewHolder.titleView.setText(item.note);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final ItemViewHolder viewHolder = new ItemViewHolder(parent);
        viewHolder.cardView.setOnClickListener(new ActionClickListener(this, 0, viewHolder));
        viewHolder.itemView.setOnClickListener(new ItemClickListener(this, viewHolder));
        return viewHolder;
    }
}
