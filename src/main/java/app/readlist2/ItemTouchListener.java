/*
 * Touch listener on a row's drag handle. A press starts a drag of its holder at once through the
 * adapter's touch helper, with no long press needed.
 */
package app.readlist2;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

public final class ItemTouchListener implements View.OnTouchListener {

    @NonNull
    public final ReadListItemHolder holder;

    @NonNull
    public final ReadListBaseAdapter adapter;

    public ItemTouchListener(@NonNull ReadListBaseAdapter adapter, @NonNull ReadListItemHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // start dragging as soon as the handle is pressed
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            this.adapter.touchHelper.startDrag(this.holder);
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }

}
