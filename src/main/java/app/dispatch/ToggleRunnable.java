/*
 * Runnable made from the JavaScript bridge that, each time it runs, passes the audio flag captured
 * at construction to the viewer callbacks' setAudio.
 */
package app.dispatch;

public final class ToggleRunnable implements Runnable {

    public final EpubWebController.JsBridge self;
    public final boolean audio;

    public ToggleRunnable(EpubWebController.JsBridge self, boolean audio, long startTime) {
        this.self = self;
        this.audio = audio;
    }

    @Override
    public final void run() {
        self.outer.viewerCallbacks.setAudio(audio);
        System.currentTimeMillis();
    }

}
