/*
 * Runnable whose kind picks one of four actions. Kind 0 runs the book script in an
 * EpubWebController, marks it ready and reloads the viewer; EpubLoadRunnable stores this kind in
 * pendingPageFinish under the index.html URL before loading that page. Kind 1 hides the bars
 * through a JsBridge's controller, kind 2 writes the ProfileInstaller profile for a Context, and
 * any other kind requests a FirebaseMessaging token.
 */
package app.dispatch;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessaging;


public final class StartupRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public StartupRunnable(int kind, long timestamp, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final void run() {
        switch (this.kind) {
            case 0:
                EpubWebController controller = (EpubWebController) this.target;
                controller.runScript(controller.bookRepository.getScript(), null);
                // Set after the script call and before reload, so reload already sees ready as
                // true.
                controller.ready = true;
                controller.viewerCallbacks.reload();
                System.currentTimeMillis();
                return;
            case 1:
                ((EpubWebController.JsBridge) this.target).controller.viewerCallbacks.hideBars();
                System.currentTimeMillis();
                return;
            case 2:
                androidx.profileinstaller.ProfileInstaller.writeProfile((Context) this.target);
                return;
            default:
                FirebaseMessaging messaging = (FirebaseMessaging) this.target;
                if (messaging.isAutoInitEnabled()) {
                    // Skipped when auto-init is off; the returned Task is not observed here.
                    messaging.getToken();
                }
        }
    }

    public StartupRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
