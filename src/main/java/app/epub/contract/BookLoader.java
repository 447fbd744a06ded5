package app.epub.contract;

import android.content.Context;

import app.book.model.TocEntry;

import U7.c_2;

import java.util.ArrayList;
import java.util.List;

import tw.com.dordalor.app.books_ebook_android.epub_viewer.model.EpubBookInfo;

/**
 * Opens the book with the given id; the parsed book info or the failure arrives through the
 * callback.
 */
public interface BookLoader {
    c_2 openBook(Context context, String bookId, LoadCallback<EpubBookInfo, Exception> callback);

    void setChapters(List<TocEntry> chapters);
    ArrayList getChapters();
}
