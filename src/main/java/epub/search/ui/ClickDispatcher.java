/*
 * Routes a click from a list row to the code that handles it, choosing the case by the kind number
 * given at construction. Kind 0 expects an EpubSearchResultViewHolder as target and its
 * EpubSearchResultAdapter as owner. Kind 1 expects a ThumbnailViewHolder and an
 * EpubThumbnailAdapter. Any other kind expects a BookListHost as target and a BookViewHolder as
 * owner. In every case the holder's bound item is read at click time, so a row that has not been
 * bound yet ignores the click.
 */
package epub.search.ui;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import app.bookshelf.BookListHost;
import app.bookshelf.BookViewHolder;
import app.epub.controller.EpubThumbnailAdapter;
import app.epub.controller.ThumbnailViewHolder;

import tw.com.dordalor.app.books_ebook_android.model.BookVO;
import tw.com.dordalor.app.books_ebook_android.model.EpubPageVO;
import tw.com.dordalor.app.books_ebook_android.model.EpubSearchResultVO;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the switch case in onClick. A value whose expected types do not match target and
     * owner fails with ClassCastException on the first click.
     */
    public final int kind;
    public final Object owner;
    public final Object target;

    public ClickDispatcher(Object target, int kind, Object owner) {
        this.kind = kind;
        this.target = target;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        Object owner = this.owner;
        Object target = this.target;
        switch (kind) {
            case 0:
                EpubSearchResultViewHolder epubSearchResultViewHolder = (EpubSearchResultViewHolder) target;
                Intrinsics.checkNotNullParameter(epubSearchResultViewHolder, "$this_apply");
                EpubSearchResultAdapter epubSearchResultAdapter = (EpubSearchResultAdapter) owner;
                Intrinsics.checkNotNullParameter(epubSearchResultAdapter, "this$0");
                EpubSearchResultVO epubSearchResultVO = epubSearchResultViewHolder.result;
                if (epubSearchResultVO != null) {
                    epubSearchResultAdapter.onResultClick(epubSearchResultVO);
                    return;
                }
                return;
            case 1:
                ThumbnailViewHolder thumbnailViewHolder = (ThumbnailViewHolder) target;
                Intrinsics.checkNotNullParameter(thumbnailViewHolder, "$this_apply");
                EpubThumbnailAdapter epubThumbnailAdapter = (EpubThumbnailAdapter) owner;
                Intrinsics.checkNotNullParameter(epubThumbnailAdapter, "this$0");
                EpubPageVO epubPageVO = thumbnailViewHolder.page;
                if (epubPageVO != null) {
                    epubThumbnailAdapter.onPageSelected(epubPageVO);
                    return;
                }
                return;
            default:
                ((BookListHost) target).getClass();
                // Roles are swapped in this case: target is the host that receives the book and
                // owner is the view holder. The getClass call above throws NullPointerException
                // when the host is null, before the holder is touched.
                BookViewHolder bookViewHolder = (BookViewHolder) owner;
                BookVO bookVO = bookViewHolder.book;
                if (bookVO != null) {
                    bookViewHolder.onClicked();
                    ((BookListHost) target).onBookClick(bookVO);
                    return;
                }
                return;
        }
    }
}
