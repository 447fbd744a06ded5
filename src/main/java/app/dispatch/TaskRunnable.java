/*
 * Runnable for three unrelated deferred jobs chosen by kind: 0 notifies the viewer callbacks
 * through a bridge, 1 flushes queued app events for a FlushReason, and any other value requests a
 * layout on a CarouselLayoutManager.
 */
package app.dispatch;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.FlushReason;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunnable(EpubWebController.JsBridge target, long startTime) {
        kind = 0;
        this.target = target;
    }

    /**
     * The target must match kind: a bridge for 0, a FlushReason for 1 and a CarouselLayoutManager
     * otherwise, or run throws ClassCastException.
     */
    public TaskRunnable(int kind, Object obj) {
        this.kind = kind;
        target = obj;
    }

    @Override
    public final void run() {
        Object obj = target;
        int dKey = kind;
        switch (dKey) {
            case 0:
                ((EpubWebController.JsBridge) obj).controller.viewerCallbacks.notifyChanged();
                System.currentTimeMillis();
                return;
            case 1:
                FlushReason reason = (FlushReason) obj;
                // If the crash shield has already flagged AppEventQueue, the flush is skipped;
                // otherwise any Throwable from it goes to the handler and is not rethrown.
                if (!CrashShieldHandler.isObjectCrashing(AppEventQueue.class)) {
                    try {
                        AppEventQueue.flushAndWait(reason);
                        return;
                    }
                    catch (Throwable th) {
                        CrashShieldHandler.handleThrowable(th, AppEventQueue.class);
                        return;
                    }
                }
                return;
            default:
                ((CarouselLayoutManager) obj).requestLayout();
                return;
        }
    }
}
