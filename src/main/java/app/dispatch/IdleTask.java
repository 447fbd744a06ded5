package app.dispatch;

import tracking.Tracker;

/**
 * Type 0 does nothing; any other type flushes the Tracker singleton.
 */
public final class IdleTask implements Runnable {
    public final int type;

    public IdleTask(int i) {
        this.type = i;
    }

    private final void noop() {
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                break;
            default:
                Tracker.INSTANCE.getClass();
                Tracker.flush();
                break;
        }
    }
}
