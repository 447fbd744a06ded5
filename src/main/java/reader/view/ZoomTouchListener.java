/*
 * Drag and pinch-zoom for a ScaleImageView, kept in the view's own fields. Each gesture rebuilds
 * imageMatrix from savedMatrix, so movement is measured from the gesture's start rather than
 * summed per event. After every event the matrix is applied to the view. During a zoom its scale
 * is then checked against minScale and maxScale, and a value outside that range is reset to the
 * bound with the bitmap centred.
 */
package reader.view;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import tw.com.dordalor.app.books_ebook_android.epub_viewer.widget.ScaleImageView;

public final class ZoomTouchListener implements View.OnTouchListener {
    public final ScaleImageView view;

    public ZoomTouchListener(ScaleImageView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // mode: 0 = none, 1 = drag, 2 = zoom
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                view.savedMatrix.set(view.imageMatrix);
                view.startPoint.set(event.getX(), event.getY());
                view.mode = 1;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // The finger spacing at the second touch is the baseline for later ratios. Zoom
                // starts only above 10 pixels, which keeps that divisor away from zero.
                view.scale = ScaleImageView.spacing(view, event);

                if (ScaleImageView.spacing(view, event) > 10f) {
                    view.savedMatrix.set(view.imageMatrix);
                    view.midPoint.set((event.getX(0) + event.getX(1)) / 2,
                            (event.getY(0) + event.getY(1)) / 2);
                    view.mode = 2;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (view.mode == 1) {
                    view.imageMatrix.set(view.savedMatrix);
                    view.imageMatrix.postTranslate(event.getX() - view.startPoint.x,
                            event.getY() - view.startPoint.y);
                } else if (view.mode == 2) {
                    float newDist = ScaleImageView.spacing(view, event);
                    if (newDist > 10f) {
                        view.imageMatrix.set(view.savedMatrix);
                        // For example, fingers 200 apart at the start and 300 apart now give 1.5,
                        // scaled about the mid point.
                        float tScale = newDist / view.scale;
                        view.imageMatrix.postScale(tScale, tScale, view.midPoint.x, view.midPoint.y);
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting either finger ends the gesture; later moves change nothing until a new
                // first touch.
                view.mode = 0;
                break;
        }

        view.setImageMatrix(view.imageMatrix);
        float[] values = new float[9];
        view.imageMatrix.getValues(values);

        if (view.mode == 2) {
            if (values[Matrix.MSCALE_X] < view.minScale) {
                view.imageMatrix.setScale(view.minScale, view.minScale);
                // The offset is half the view minus half the scaled bitmap. A 1000-pixel view, a
                // 500-pixel bitmap and minScale 1 give 250.
                view.imageMatrix.postTranslate((view.getMeasuredWidth() / 2) - (view.bitmap.getWidth() * view.minScale / 2f),
                        (view.getMeasuredHeight() / 2) - (view.bitmap.getHeight() * view.minScale / 2f));
            } else if (values[Matrix.MSCALE_X] > view.maxScale) {
                view.imageMatrix.setScale(view.maxScale, view.maxScale);
                view.imageMatrix.postTranslate((view.getMeasuredWidth() / 2) - (view.bitmap.getWidth() * view.maxScale / 2f),
                        (view.getMeasuredHeight() / 2) - (view.bitmap.getHeight() * view.maxScale / 2f));
            }
        }
        // Returning true keeps the listener receiving the rest of each gesture.
        return true;
    }
}
