/*
 * Long-click listener that always returns true, marking every long press handled.
 */
package app.dispatch;

import android.view.View;

public final class ConsumingLongClickListener implements View.OnLongClickListener {

    @Override
    public final boolean onLongClick(View view) {
        return true;
    }
}
