/*
 * Keeps the media viewer service in the foreground by promoting it with every notification the
 * player notification manager posts. A cancelled notification triggers nothing here, so leaving
 * the foreground is not handled by this listener.
 */
package app.mediaviewer;

import android.app.Notification;

import com.google.android.exoplayer2.ui.PlayerNotificationManager;
import tw.com.dordalor.app.books_ebook_android.fragment.media_viewer.MediaViewerService;

public final class ForegroundServiceBridge implements PlayerNotificationManager.NotificationListener {

    public final MediaViewerService service;

    public ForegroundServiceBridge(MediaViewerService service) {
        this.service = service;
    }

    @Override
    public final void onNotificationPosted(int id, Notification notification, boolean ongoing) {
        service.startForeground(id, notification);
    }

    @Override
    public final void onNotificationCancelled(int notificationId, boolean dismissedByUser) {}
}
