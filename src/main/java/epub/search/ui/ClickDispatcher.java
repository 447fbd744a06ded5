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

/**
 * One click listener shared by several lists. Kind 0 is a search result, kind 1 is a thumbnail,
 * and any other value is a book.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object target;

    /**
     * The first argument becomes the target and the last becomes the owner, e.g. new
     * ClickDispatcher(holder, 0, adapter).
     */
    public ClickDispatcher(Object obj, int kind, Object obj2) {
        this.kind = kind;
        this.target = obj;
        this.owner = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        Object obj = this.owner;
        Object obj2 = this.target;
        switch (kind) {
            case 0:
                EpubSearchResultViewHolder epubSearchResultViewHolder = (EpubSearchResultViewHolder) obj2;
                Intrinsics.checkNotNullParameter(epubSearchResultViewHolder, "$this_apply");
                EpubSearchResultAdapter epubSearchResultAdapter = (EpubSearchResultAdapter) obj;
                Intrinsics.checkNotNullParameter(epubSearchResultAdapter, "this$0");
                EpubSearchResultVO epubSearchResultVO = epubSearchResultViewHolder.result;
                // The item is read at click time. An unbound holder ignores the click.
                if (epubSearchResultVO != null) {
                    epubSearchResultAdapter.onResultClick(epubSearchResultVO);
                    return;
                }
                return;
            case 1:
                ThumbnailViewHolder thumbnailViewHolder = (ThumbnailViewHolder) obj2;
                Intrinsics.checkNotNullParameter(thumbnailViewHolder, "$this_apply");
                EpubThumbnailAdapter epubThumbnailAdapter = (EpubThumbnailAdapter) obj;
                Intrinsics.checkNotNullParameter(epubThumbnailAdapter, "this$0");
                EpubPageVO epubPageVO = thumbnailViewHolder.page;
                if (epubPageVO != null) {
                    epubThumbnailAdapter.onPageSelected(epubPageVO);
                    return;
                }
                return;
            // Here the roles are reversed: the target is the host and the owner is the view
            // holder.
            default:
                ((BookListHost) obj2).getClass();
                BookViewHolder bookViewHolder = (BookViewHolder) obj;
                BookVO bookVO = bookViewHolder.book;
                if (bookVO != null) {
                    // The holder is notified before the host.
                    bookViewHolder.onClicked();
                    ((BookListHost) obj2).onBookClick(bookVO);
                    return;
                }
                return;
        }
    }
}
