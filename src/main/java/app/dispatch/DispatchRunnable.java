package app.dispatch;

import android.os.HandlerThread;
import android.util.Log;




/**
 * Runnable counterpart of the click listeners. action picks the case and target is cast per case.
 * Any unlisted action falls into default, a library lambda that does nothing here.
 */
public final class DispatchRunnable implements Runnable {
    public final int action;

    public final Object target;

    public DispatchRunnable(int index, Object target) {
        this.action = index;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.action) {
            default:
                // Library lambdas that their libraries run themselves; nothing of the app posts
                // these kinds: 1 Firebase Performance's app-start trace at first draw, 2 a
                // library's runnable, 3 ComponentActivity's report-fully-drawn runnable,
                // 4 an AppCompat widget's internal update, others Firebase Messaging releasing the
                // wake lock of an intent its service took too long on.
                return;
            case 5:
                HandlerThread handlerThread = (HandlerThread) this.target;
                handlerThread.quit();
                return;
            case 0:
                ((EpubWebController.JsBridge) this.target).controller.viewerCallbacks.showLoadFailure();
                System.currentTimeMillis();
                return;
        }
    }

    /**
     * time is not stored. This constructor always selects action 0 with the given bridge.
     */
    public DispatchRunnable(EpubWebController.JsBridge bridge, long time) {
        this.action = 0;
        this.target = bridge;
    }
}
