package app.viewer2;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import gesture.GestureDetectorWrapper;

public final class ZoomTouchListener implements View.OnTouchListener {
    public final ScaleGestureDetector scaleDetector;
    public final GestureDetectorWrapper gestureDetector;
    public final ImageView imageView;

    public ZoomTouchListener(final ScaleGestureDetector scaleGestureDetector,
                             final GestureDetectorWrapper gestureDetectorCompat,
                             final ImageView imageView) {
        this.scaleDetector = scaleGestureDetector;
        this.gestureDetector = gestureDetectorCompat;
        this.imageView = imageView;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        final ScaleGestureDetector scaleGestureDetector = this.scaleDetector;
        final GestureDetectorWrapper gestureDetectorCompat = this.gestureDetector;
        final ImageView imageView = this.imageView;

        // The non-short-circuit | sends every event to all three receivers even when an earlier
        // one returns true. With || the gesture detector and image view would miss events the
        // scale detector consumed.
        return scaleGestureDetector.onTouchEvent(motionEvent)
                | gestureDetectorCompat.detector.onTouchEvent(motionEvent)
                | imageView.onTouchEvent(motionEvent);
    }
}
