/*
 * Wraps a view's existing touch listener so that each finger-up event is logged as a click through
 * ClickLogger, while both views are still alive. The event is then passed on to the wrapped
 * listener, if any, whose result is returned.
 */
package app.indexing;

import events.EventLogger;
import events.TouchUtils;

import android.view.MotionEvent;
import android.view.View;

import java.lang.ref.WeakReference;

public final class TouchListeners {
    public static final int defaultValue = 0;

    static {
        new TouchListeners();
    }

    public static final class LoggingTouchListener implements View.OnTouchListener {
        public final boolean active;
        public final EventLogger logger;
        public final View.OnTouchListener originalListener;
        /**
         * Weak references keep the listener from holding the views alive; once either is
         * collected, logging stops but forwarding goes on.
         */
        public final WeakReference<View> targetViewRef;
        public final WeakReference<View> hostViewRef;

        public LoggingTouchListener(EventLogger logger, View hostView, View rootView) {
            this.logger = logger;
            this.targetViewRef = new WeakReference<>(rootView);
            this.hostViewRef = new WeakReference<>(hostView);
            // Whatever listener the view has at construction is kept; a listener set on the view
            // later is not seen here.
            this.originalListener = TouchUtils.getExistingTouchListener(rootView);
            this.active = true;
        }

        @Override // android.view.View.OnTouchListener
        public final boolean onTouch(View view, MotionEvent motionEvent) {
            View hostView = this.hostViewRef.get();
            View rootView = this.targetViewRef.get();
            // Action code 1 is MotionEvent.ACTION_UP, so only the release of a touch is logged.
            if (hostView != null && rootView != null && motionEvent.getAction() == 1) {
                ClickLogger clickLogger = ClickLogger.INSTANCE;
                ClickLogger.logClick(this.logger, hostView, rootView);
            }
            View.OnTouchListener onTouchListener = this.originalListener;
            // With no earlier listener the event is reported as not consumed.
            if (onTouchListener == null) {
                return false;
            }
            return onTouchListener.onTouch(view, motionEvent);
        }
    }
}
