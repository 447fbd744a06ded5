/*
 * Feeds each touch to a scale detector, a gesture detector and the image view itself, and reports
 * the touch as handled if any of the three consumed it.
 */
package app.viewer2;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import androidx.core.view.GestureDetectorCompat;

public final class ZoomTouchListener implements View.OnTouchListener {
    public final ScaleGestureDetector scaleDetector;
    public final GestureDetectorCompat gestureDetector;
    public final ImageView imageView;

    public ZoomTouchListener(final ScaleGestureDetector scaleGestureDetector,
                             final GestureDetectorCompat gestureDetectorCompat,
                             final ImageView imageView) {
        this.scaleDetector = scaleGestureDetector;
        this.gestureDetector = gestureDetectorCompat;
        this.imageView = imageView;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        final ScaleGestureDetector scaleGestureDetector = this.scaleDetector;
        final GestureDetectorCompat gestureDetectorCompat = this.gestureDetector;
        final ImageView imageView = this.imageView;

        // The non-short-circuit | makes all three calls run for every event; with ||, a true from
        // the scale detector would keep the other two from seeing the event.
        return scaleGestureDetector.onTouchEvent(motionEvent)
                | gestureDetectorCompat.onTouchEvent(motionEvent)
                | imageView.onTouchEvent(motionEvent);
    }
}
