package app.mediaviewer;

import com.google.android.exoplayer2.ui.PlayerNotificationManager;
import tw.com.dordalor.app.books_ebook_android.fragment.media_viewer.MediaViewerService;

/**
 * The notification's custom action receiver (its sixth argument); it keeps only a reference to the service.
 */
public final class ServiceReference implements PlayerNotificationManager.CustomActionReceiver {

    public final MediaViewerService service;

    public ServiceReference(MediaViewerService service) {
        this.service = service;
    }
}
