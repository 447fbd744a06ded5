/*
 * Runnable that dispatches on type with a boolean flag. Type 0 tells the JsBridge controller's
 * viewer callbacks to finish when the flag is set, and any other type forwards the flag to an
 * ExoPlayer audio listener as the skip-silence state.
 */
package app.dispatch;

public final class TaskRunner implements Runnable {
    public final int type;
    public final java.lang.Object target;
    public final boolean flag;

    public TaskRunner(int type, java.lang.Object target, boolean flag) {
        this.type = type;
        this.target = target;
        this.flag = flag;
    }

    @Override // java.lang.Runnable
    public final void run() {
        boolean z = this.flag;
        java.lang.Object obj = this.target;
        switch (this.type) {
            case 0:
                EpubWebController.JsBridge parentFragmentState = (EpubWebController.JsBridge) obj;
                // When flag is false, only the null check on the bridge runs.
                if (z) {
                    parentFragmentState.controller.viewerCallbacks.onFinish();
                    return;
                } else {
                    parentFragmentState.getClass();
                    return;
                }
            default:
                // The target must be this dispatcher; its listener receives the flag unchanged.
                com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher eventDispatcher = (com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher) obj;
                eventDispatcher.getClass();
                int sdkInt = com.google.android.exoplayer2.util.Util.SDK_INT;
                eventDispatcher.listener.onSkipSilenceEnabledChanged(z);
                return;
        }
    }
}
