/*
 * Carries a boolean from the JS bridge and, when run, passes it to setBookmarked on the viewer
 * callbacks of the bridge's outer controller.
 */
package app.dispatch;

public final class BooleanCallbackTask implements Runnable {
    public final EpubWebController.JsBridge owner;
    public final boolean enabled;

    public BooleanCallbackTask(EpubWebController.JsBridge owner, boolean enabled, long timestamp) {
        this.owner = owner;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        EpubWebController.JsBridge bridge = owner;
        boolean flag = enabled;

        EpubWebController webController = bridge.outer;
        webController.viewerCallbacks.setBookmarked(flag);

        System.currentTimeMillis();

    }
}
