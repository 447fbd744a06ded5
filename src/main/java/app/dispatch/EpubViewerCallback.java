/*
 * Implements the reader popup's Callback, holding the EpubViewerFragment given at construction.
 */
package app.dispatch;

import app.popup.ReaderPopup;

import tw.com.dordalor.app.books_ebook_android.epub_viewer.EpubViewerFragment;

public final class EpubViewerCallback implements ReaderPopup.Callback {
    public final EpubViewerFragment viewer;

    public EpubViewerCallback(EpubViewerFragment viewer) {
        this.viewer = viewer;
    }
}
