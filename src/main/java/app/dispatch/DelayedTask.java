/*
 * Hands a notification request to the viewer callbacks reached through a JsBridge, carrying the
 * name, count and index captured at construction.
 */
package app.dispatch;

public final class DelayedTask implements Runnable {
    public final EpubWebController.JsBridge owner;

    public DelayedTask(EpubWebController.JsBridge parentFragmentState, String str, String name, int count, int index, long j) {
        this.owner = parentFragmentState;
        this.name = name;
        this.count = count;
        this.index = index;
    }

    public final String name;

    public final int count;

    public final int index;

    @Override // java.lang.Runnable
    public final void run() {
        // The argument order differs from the constructor: count, name, then index.
        this.owner.outer.viewerCallbacks.showNotification(this.count, this.name, this.index);
        System.currentTimeMillis();
    }
}
