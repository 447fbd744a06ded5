/*
 * Deferred task that, when run, passes the stored integer to the viewer callbacks' setFontSize
 * through the bridge's controller.
 */
package app.dispatch;

public final class PageSwitchRunnable implements Runnable {

    public final EpubWebController.JsBridge owner;

    /**
     * Passed unchanged to setFontSize on run.
     */
    public final int position;

    public PageSwitchRunnable(final int position, final long startTime, final EpubWebController.JsBridge owner) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void run() {
        owner.controller.viewerCallbacks.setFontSize(position);
        System.currentTimeMillis();
    }
}
