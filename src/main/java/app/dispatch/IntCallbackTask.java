/*
 * Carries an int from the JS bridge and, when run, passes it to requestDirectionHint on the viewer
 * callbacks of the bridge's outer controller.
 */
package app.dispatch;

public final class IntCallbackTask implements Runnable {
    public final EpubWebController.JsBridge owner;
    public final int value;

    public IntCallbackTask(int value, long timestamp, EpubWebController.JsBridge owner) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final void run() {
        EpubWebController.JsBridge bridge = owner;
        int progress = value;

        EpubWebController controller = bridge.outer;
        controller.viewerCallbacks.requestDirectionHint(progress);

        System.currentTimeMillis();

    }
}
