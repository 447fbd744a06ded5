/*
 * Contract for book data keyed by book id: listeners are added and removed per book, LiveData is
 * looked up by key or observed per book, Annotation2 records are saved or deleted, and notes or
 * book content are fetched asynchronously for an annotation and book, with the String result or
 * Exception reported through a LoadCallback.
 */
package app.epub.contract;


import app.dispatch.MapLoadCallback;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.LiveData;

import app.book.model.Annotation2;

import tw.com.dordalor.app.books_ebook_android.epub_viewer.model.EpubBookInfo;

public interface EpubRepository {

    void addListener(String bookId, MapLoadCallback callback);

    LiveData getLiveData(String key);

    void removeListener(String bookId, MapLoadCallback callback);

    void save(Annotation2 annotation);

    void delete(Annotation2 annotation);

    void loadBook(String bookId);

    LiveData observeBook(String bookId);

    void fetchNotes(Annotation2 annotation, EpubBookInfo bookInfo, LoadCallback<String, Exception> callback);

    void fetchBook(Annotation2 annotation, EpubBookInfo bookInfo, LoadCallback<String, Exception> callback);

    void clearBook(String bookId);
}
