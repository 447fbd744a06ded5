package app.mediaviewer;

import playerui.PlayerNotificationManager;
import tw.com.dordalor.app.books_ebook_android.fragment.media_viewer.MediaViewerService;

/**
 * Notification description adapter that keeps only a reference to the service.
 */
public final class ServiceReference implements PlayerNotificationManager.MediaDescriptionAdapter {

    public final MediaViewerService service;

    public ServiceReference(MediaViewerService service) {
        this.service = service;
    }
}
