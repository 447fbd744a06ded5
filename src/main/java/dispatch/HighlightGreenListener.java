package dispatch;

import android.view.View;

import tw.com.dordalor.app.books_ebook_android.epub_viewer.EpubViewerFragment;

/**
 * The green button of the EPUB viewer's highlight popup: colours the selection (or the highlight
 * being edited) green and closes the popup, as the red button does through ViewClickDispatcher.
 * Kind 0 is the only kind; target is the EpubViewerFragment.
 */
public final class HighlightGreenListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public HighlightGreenListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        EpubViewerFragment fragment = (EpubViewerFragment) this.target;
        fragment.applyHighlight("green");
        fragment.hideSettingsPopup();
    }
}
