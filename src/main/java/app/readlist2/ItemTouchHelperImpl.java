package app.readlist2;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Records on the view model that a drag has begun.
 */
public final class ItemTouchHelperImpl extends ItemTouchHelper {

    @NonNull
    public final ReadListFragment fragment;

    public ItemTouchHelperImpl(@NonNull ReadListFragment fragment, @NonNull ItemTouchCallback callback) {
        super(callback);
        this.fragment = fragment;
    }

    @Override
    public final void t(RecyclerView.ViewHolder viewHolder) {
        super.t(viewHolder);
        // Set after super.t, so the flag stays false if super throws.
        this.fragment.getViewModel().dragStarted = true;
    }

}
