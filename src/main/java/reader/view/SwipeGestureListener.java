/*
 * Turns a horizontal fling into onSwipeLeft or onSwipeRight, and uses the swiping flag to carry
 * state from onFling to the next onScroll.
 */
package reader.view;

import android.view.MotionEvent;
import android.view.View;

import app.common.DisplayConstants;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.widget.ThumbnailContainer;

public final class SwipeGestureListener extends EpubImageFragment {

    public static final int MODE_SINGLE = 0;
    public boolean swiping;

    static {
        float density = DisplayConstants.density;
        int thumbnailHeight = ThumbnailContainer.thumbnailHeight;
    }

    protected SwipeGestureListener() {
        super(null, null);
    }

    @Override
    public boolean handleTouch(View v, MotionEvent event) {
        throw null;
    }

    /**
     * The sign of start x minus end x picks the direction. A finger going from x = 400 to x = 250
     * gives 150, which is over 100, so onSwipeLeft runs. Movement within 100 pixels either way is
     * not consumed, and swiping is set even then.
     */
    @Override
    public boolean onFling(MotionEvent arg0, MotionEvent arg1, float velocityX,
                           float velocityY) {

        swiping = true;
        if (arg0.getX() - arg1.getX() > 100) {
            onSwipeLeft();
            return true;
        }
        if (arg0.getX() - arg1.getX() < -100) {
            onSwipeRight();
            return true;
        }
        return false;
    }


    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {

        if (!swiping) {
            float density = DisplayConstants.density;
            throw null;
        }
        swiping = false;
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e1) {
        throw null;
    }

}
