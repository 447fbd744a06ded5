package reader;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import app.dispatch.ActivityBridge;
import app.dispatch.EpubWebController;
import callbacks.CallbackAdapter;
import dispatch.EdgeEmitter;

/**
 * The touch detector on the older EPUB reader's page (EpubViewerFragment sets it on its web view): a
 * tap on the left or right 30% of the page turns the page back or forward (the edge listener), a
 * tap in between toggles the toolbars (the tap listener), unless the host's popup or a selection
 * left over takes the tap (isDarkMode). It keeps the last touch's distances from
 * the page's four edges; once the page starts a text selection from that touch, the host turns them
 * into the insets the page reads (closeMenu, getMatrix) and marks the detector dirty, and the touch
 * is then no tap. The page script turns the detector off and on (enabled).
 */
public final class EdgeDetector implements View.OnTouchListener {
    public final ActivityBridge host;
    public final EpubWebController controller;
    public final EdgeEmitter edgeListener;
    public final CallbackAdapter tapListener;
    /** The last touch's distances from the page's left, top, right and bottom edges, in pixels. */
    public float left;
    public float top;
    public float right;
    public float bottom;
    /** The same distances in the page's CSS pixels, as the host sets them for the page script. */
    public final float[] insets = new float[4];
    /** Set by the host when a text selection started from the touch; apply() then drops the tap. */
    public boolean dirty;
    public boolean enabled = true;
    private boolean tapping;
    private float downX;
    private float downY;

    public EdgeDetector(ActivityBridge host, EpubWebController controller, EdgeEmitter edgeListener, CallbackAdapter tapListener) {
        this.host = host;
        this.controller = controller;
        this.edgeListener = edgeListener;
        this.tapListener = tapListener;
    }

    /** Takes up a selection marked by dirty: the touch in progress turns no page and toggles nothing. */
    public final void apply() {
        if (dirty) {
            dirty = false;
            tapping = false;
        }
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (!enabled) {
            tapping = false;
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                left = downX;
                top = downY;
                right = view.getWidth() - downX;
                bottom = view.getHeight() - downY;
                dirty = false;
                tapping = true;
                break;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - downX) > slop || Math.abs(event.getY() - downY) > slop) {
                    tapping = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                apply();
                // A popup or a selection left over takes the tap (the host clears it): no page turns.
                if (tapping && event.getEventTime() - event.getDownTime() < ViewConfiguration.getLongPressTimeout()
                        && host.isDarkMode()) {
                    Point size = host.getScreenSize();
                    int width = size.x > 0 ? size.x : view.getWidth();
                    if (downX < width * 0.3f) {
                        edgeListener.onEdge(false);
                    } else if (downX > width * 0.7f) {
                        edgeListener.onEdge(true);
                    } else {
                        tapListener.run();
                    }
                }
                tapping = false;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_POINTER_DOWN:
                tapping = false;
                break;
        }
        // The page itself still gets every touch (links, selection, scrolling).
        return false;
    }
}
