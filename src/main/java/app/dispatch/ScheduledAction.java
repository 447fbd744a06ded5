package app.dispatch;

import android.net.Uri;



import java.util.Arrays;
import java.util.List;

/**
 * Type picks the action. The constructor taking a long always uses type 0 and drops the long.
 */
public final class ScheduledAction implements Runnable {
    public final int type;
    public final java.lang.Object target;
    public final java.lang.Object argument;

    public ScheduledAction(EpubWebController.JsBridge parentFragmentState, String argument, long j) {
        this.type = 0;
        this.target = parentFragmentState;
        this.argument = argument;
    }

    public ScheduledAction(java.lang.Object target, int type, java.lang.Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        java.lang.Object obj = this.argument;
        java.lang.Object obj2 = this.target;
        switch (this.type) {
            case 0:
                String str = (String) obj;
                EpubWebController.JsBridge parentFragmentState = (EpubWebController.JsBridge) obj2;
                parentFragmentState.getClass();
                // Any exception from the handler is swallowed, so this run never throws.
                try {
                    EpubWebController owner = parentFragmentState.webController;
                    // The link's utm_term is the book's id, as the colour popup's and the Notes tab's shares give it.
                    owner.viewerCallbacks.replaceText(str, owner.bookInfo.bookId);
                    System.currentTimeMillis();
                    return;
                } catch (Exception unused) {
                    return;
                }
            default:
                // Library lambdas that their libraries run themselves; nothing of the app posts
                // these kinds: 1 Firebase Performance's memory gauge collecting a reading, 2
                // ExoPlayer's player applying a playback-info update from its internal thread, 3 a
                // library's track listener, others ExoPlayer HLS's playlist tracker loading a
                // playlist.
                return;
        }
    }
}
