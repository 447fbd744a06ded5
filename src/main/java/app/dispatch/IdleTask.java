package app.dispatch;

/**
 * Type 0 does nothing; any other type is a library's own tracker flush, which does nothing here.
 */
public final class IdleTask implements Runnable {
    public final int type;

    public IdleTask(int type) {
        this.type = type;
    }

    private final void noop() {
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                break;
            default:
                // A library's tracker flushing itself (a Kotlin object's static flush, under the
                // invented name tracking.Tracker; the library runs it itself); nothing of the app
                // makes this type.
                break;
        }
    }
}
