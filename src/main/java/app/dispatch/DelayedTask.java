package app.dispatch;

/**
 * Posts a notification for the viewer. Only the second string and the two ints are kept.
 */
public final class DelayedTask implements Runnable {
    public final EpubWebController.JsBridge owner;

    public DelayedTask(EpubWebController.JsBridge parentFragmentState, String str, String str2, int i, int i2, long j) {
        this.owner = parentFragmentState;
        this.name = str2;
        this.count = i;
        this.index = i2;
    }

    public final String name;

    public final int count;

    public final int index;

    @Override // java.lang.Runnable
    public final void run() {
        // The arguments go in the order count, name, index, which differs from the constructor
        // order.
        this.owner.outer.viewerCallbacks.showNotification(this.count, this.name, this.index);
        System.currentTimeMillis();
    }
}
