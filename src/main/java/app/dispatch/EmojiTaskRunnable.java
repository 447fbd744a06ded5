package app.dispatch;

public final class EmojiTaskRunnable implements Runnable {

    // Selects which task run() performs.
    public final int type;
    public final Object self;

    public EmojiTaskRunnable(int id, Object self) {
        this.type = id;
        this.self = self;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                ((EpubWebController.JsBridge) self).outer.viewerCallbacks.closeMenu();
                System.currentTimeMillis();
                break;
            }
            default: {
                // Library lambdas that their libraries run themselves; nothing of the app posts
                // these kinds: 1 Firebase Performance's app-start trace, 2 Crashlytics writing its
                // pending custom keys, 3 an AppCompat widget's internal update, 4 emoji2 loading
                // its font and metadata, others Facebook's device-auth dialog (its own private
                // handler).
                break;
            }
        }
    }

    public EmojiTaskRunnable(EpubWebController.JsBridge bridge, long startTime) {
        this.type = 0;
        this.self = bridge;
    }

}
