/*
 * Single-row adapter that shows one ActionButtonHolder. It connects the holder's button to the
 * fragment's itemListener only while the row is on screen: the listener is set on attach and
 * cleared on detach, so binding has nothing to do.
 */
package app.readlist2;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class ButtonAdapter extends RecyclerView.Adapter {

    @NonNull
    public final ReadListFragment fragment;

    public ButtonAdapter(@NonNull ReadListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getItemCount() {
        // There is always exactly one row, so onCreateViewHolder ignores viewType and every
        // position is 0.
        return 1;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ActionButtonHolder(parent);
    }

    @Override
    public final void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder viewHolder) {
        ((ActionButtonHolder) viewHolder).button.setOnClickListener(this.fragment.itemListener);
    }

    /**
     * Clearing the listener on detach drops the button's hold on the fragment's listener while the
     * row is off screen. Reattaching sets it again.
     */
    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        ((ActionButtonHolder) viewHolder).button.setOnClickListener(null);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
    }

}
