/*
 * Starts an ItemTouchHelper drag of its own section row as soon as a finger goes down on the card,
 * without waiting for a long press.
 */
package app.home3;

import android.view.MotionEvent;
import android.view.View;

public final class DragTouchListener implements View.OnTouchListener {
  public final SectionListAdapter adapter;
  public final SectionViewHolder holder;

  public DragTouchListener(SectionListAdapter adapter, SectionViewHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  @Override
  public final boolean onTouch(View v, MotionEvent ev) {
    if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
      adapter.touchHelper.startDrag(holder);
    }
    // Returns true for every event, so the card consumes all touches on it, not only the one that
    // starts the drag.
    return true;
  }
}
