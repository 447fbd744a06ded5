/*
 * ItemTouchHelper that also sets dragStarted on the fragment's view model once a drag has begun
 * through startDrag. ItemTouchListener calls startDrag when a row's handle is pressed.
 */
package app.readlist2;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public final class ItemTouchHelperImpl extends ItemTouchHelper {

    @NonNull
    public final ReadListFragment fragment;

    public ItemTouchHelperImpl(@NonNull ReadListFragment fragment, @NonNull ItemTouchCallback callback) {
        super(callback);
        this.fragment = fragment;
    }

    @Override
    public final void startDrag(RecyclerView.ViewHolder viewHolder) {
        super.startDrag(viewHolder);
        // Set after super.startDrag, so the flag stays false if super throws.
        this.fragment.getViewModel().dragStarted = true;
    }

}
