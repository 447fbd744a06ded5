/*
 * Runnable made from the JavaScript bridge that, each time it runs, passes the keep-screen-on flag
 * captured at construction to the viewer callbacks.
 */
package app.dispatch;

public final class FlagRunnable implements Runnable {

    public final EpubWebController.JsBridge self;
    public final boolean keepScreenOn;

    public FlagRunnable(EpubWebController.JsBridge self, boolean keepScreenOn, long startTime) {
        this.self = self;
        this.keepScreenOn = keepScreenOn;
    }

    @Override
    public final void run() {
        self.outer.viewerCallbacks.setKeepScreenOn(keepScreenOn);
        System.currentTimeMillis();
    }

}
