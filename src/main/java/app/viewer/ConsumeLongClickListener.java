/*
 * Returns true from onLongClick, so every long click is consumed and goes no further.
 */
package app.viewer;

import android.view.View;

public final class ConsumeLongClickListener implements View.OnLongClickListener {
    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        return true;
    }
}
