/*
 * Reports every touch as handled, so the view's own onTouchEvent never sees it.
 */
package reader.view;

import android.view.MotionEvent;
import android.view.View;

public final class ConsumeTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
