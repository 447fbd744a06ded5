package search;

import android.view.View;

import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_highlight_actions.EpubHighlightActionsFragment;

/**
 * A click on the EPUB 3 highlight actions' search button (kind 7): the book is searched for the
 * highlighted text.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final EpubHighlightActionsFragment fragment;

    public ItemClickListener(int kind, EpubHighlightActionsFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getViewModel().searchContent();
    }
}
