/*
 * Declares one callback that receives the EpubViewerFragment when its viewer is ready.
 */
package app.dispatch;

import tw.com.dordalor.app.books_ebook_android.epub_viewer.EpubViewerFragment;

public interface ViewerCallback {
    void onViewerReady(EpubViewerFragment epubViewerFragment);
}
