/*
 * Single-row adapter that shows one AddButtonHolder. It sets the fragment's addListener on the
 * button when the row attaches and removes it when the row detaches, so onBindViewHolder is empty.
 */
package app.readlist2;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class HeaderAdapter extends RecyclerView.Adapter {

    @NonNull
    public final ReadListFragment fragment;

    public HeaderAdapter(@NonNull ReadListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getItemCount() {
        // There is always one row, so onCreateViewHolder can return the same holder type for any
        // viewType.
        return 1;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AddButtonHolder(parent);
    }

    @Override
    public final void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder viewHolder) {
        ((AddButtonHolder) viewHolder).addButton.setOnClickListener(this.fragment.addListener);
    }

    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        ((AddButtonHolder) viewHolder).addButton.setOnClickListener(null);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
    }

}
