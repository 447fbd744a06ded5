package app.dispatch;

public final class ToggleRunnable implements Runnable {

    public final EpubWebController.JsBridge self;
    public final boolean bl;

    public ToggleRunnable(EpubWebController.JsBridge self, boolean bl, long startTime) {
        this.self = self;
        this.bl = bl;
    }

    @Override
    public final void run() {
        self.outer.viewerCallbacks.setAudio(bl);
        System.currentTimeMillis();
    }

}
