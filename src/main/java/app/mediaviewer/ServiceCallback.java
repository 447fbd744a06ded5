/*
 * Single-method callback through which a MediaViewerService instance is handed to its receiver.
 */
package app.mediaviewer;

import tw.com.dordalor.app.books_ebook_android.fragment.media_viewer.MediaViewerService;

public interface ServiceCallback {
    void onServiceReady(MediaViewerService service);
}
