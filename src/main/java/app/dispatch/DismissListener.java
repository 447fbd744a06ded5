/*
 * Marks on the EPUB viewer fragment that a popup window was dismissed; this listener only ever
 * sets popupDismissed to true.
 */
package app.dispatch;

import android.widget.PopupWindow;

import tw.com.dordalor.app.books_ebook_android.epub_viewer.EpubViewerFragment;

public final class DismissListener implements PopupWindow.OnDismissListener {
    public final EpubViewerFragment owner;

    public DismissListener(EpubViewerFragment epubViewerFragment) {
        this.owner = epubViewerFragment;
    }

    @Override
    public final void onDismiss() {
        this.owner.popupDismissed = true;
    }
}
