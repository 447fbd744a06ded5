package app.dispatch;

public final class FlagRunnable implements Runnable {

    public final EpubWebController.JsBridge self;
    public final boolean bl;

    public FlagRunnable(EpubWebController.JsBridge self, boolean bl, long startTime) {
        this.self = self;
        this.bl = bl;
    }

    @Override
    public final void run() {
        self.outer.viewerCallbacks.setKeepScreenOn(bl);
        System.currentTimeMillis();
    }

}
