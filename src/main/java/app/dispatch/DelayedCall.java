/*
 * A Runnable that, when run, passes its stored index to setProgress2 on the viewer callbacks
 * reached through the owning bridge's outer controller.
 */
package app.dispatch;

public final class DelayedCall implements Runnable {

    public final EpubWebController.JsBridge owner;
    public final int index;

    public DelayedCall(int index, long when, EpubWebController.JsBridge owner) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void run() {
        owner.outer.viewerCallbacks.setProgress2(index);
        System.currentTimeMillis();
    }
}
