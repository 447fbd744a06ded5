package app.dispatch;

public final class ToggleRunnable implements Runnable {

    public final EpubWebController.JsBridge self;
    public final boolean bl;

    public ToggleRunnable(EpubWebController.JsBridge self, boolean z, long startTime) {
        this.self = self;
        this.bl = z;
    }

    @Override
    public final void run() {
        self.outer.viewerCallbacks.setAudio(bl);
        System.currentTimeMillis();
    }

}
