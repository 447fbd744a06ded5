/*
 * Asks the viewer callbacks, through a JsBridge, to open the menu when kind is 0 and to refresh
 * for any other kind.
 */
package app.dispatch;

public final class StartStopRunnable implements Runnable {
    public final int kind;
    public final EpubWebController.JsBridge owner;

    public StartStopRunnable(int kind, long j, EpubWebController.JsBridge parentFragmentState) {
        this.kind = kind;
        this.owner = parentFragmentState;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Only 0 is special; every other kind, not just 1, refreshes.
        switch (kind) {
            case 0:
                this.owner.outer.viewerCallbacks.openMenu();
                System.currentTimeMillis();
                break;
            default:
                this.owner.outer.viewerCallbacks.refresh();
                System.currentTimeMillis();
                break;
        }
    }
}
