/*
 * Contract for opening a book by id asynchronously, delivering EpubBookInfo or an Exception
 * through a LoadCallback, and for storing and reading its chapter list.
 */
package app.epub.contract;

import android.content.Context;

import app.book.model.TocEntry;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import tw.com.dordalor.app.books_ebook_android.epub_viewer.model.EpubBookInfo;

public interface BookLoader {
    /**
     * The returned Disposable lets the caller dispose of the pending load.
     */
    Disposable openBook(Context context, String bookId, LoadCallback<EpubBookInfo, Exception> callback);

    void setChapters(List<TocEntry> chapters);
    ArrayList getChapters();
}
