/*
 * Runnable that holds an index, a value and a flag and, when run, passes all three to setProgress
 * on the viewer callbacks of the owner's web controller.
 */
package app.dispatch;

public final class DelayedSetter implements Runnable {
    public final EpubWebController.JsBridge owner;
    public final int index;
    public final int value;
    public final boolean flag;

    public DelayedSetter(EpubWebController.JsBridge owner, int index, int value, boolean flag, long timeMillis) {
        this.owner = owner;
        this.index = index;
        this.value = value;
        this.flag = flag;
    }

    @Override
    public final void run() {
        // The controller and its callbacks are looked up when the task runs, not when it is built.
        owner.webController.viewerCallbacks.setProgress(this.index, this.value, this.flag);
        System.currentTimeMillis();
    }
}
