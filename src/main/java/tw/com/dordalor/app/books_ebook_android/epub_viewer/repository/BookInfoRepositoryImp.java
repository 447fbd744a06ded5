/*
 * Turns a book's table of contents into display entries and loads book details for the EPUB
 * viewer. setChapters converts each TocEntry into a ConfigEntry and stores the list. getChapters
 * returns that list as is, so it is null until setChapters has run. openBook asks the repository
 * that ServiceLocator supplies for the book and hands the result to the caller's callback on the
 * Android main thread.
 */
package tw.com.dordalor.app.books_ebook_android.epub_viewer.repository;

import app.book.model.TocEntry;

import app.epub.contract.BookLoader;
import app.epub.contract.LoadCallback;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;


import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;

import android.app.Application;
import android.content.Context;

import app.dravevo.BookRepository2;
import app.dravevo.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

import app.repository.BookRepository;

import app.dispatch.ConfigEntry;

import app.books.mapping.BookToViewerMapper;

import app.books.perf.CallbackAdapter;

import io.reactivex.rxjava3.internal.functions.Functions;

import io.reactivex.rxjava3.disposables.Disposable;

import tw.com.dordalor.app.books_ebook_android.epub_viewer.model.EpubBookInfo;

public class BookInfoRepositoryImp implements BookLoader {
    public final BookRepository service;
    /**
     * Raw list of ConfigEntry built by setChapters. Each call replaces the whole list rather than
     * appending to it.
     */
    public ArrayList tocItems;

    @Override
    public final void setChapters(List<TocEntry> chapters) {
        ArrayList items = new ArrayList();
        for (TocEntry chapter : chapters) {
            StringBuilder sb = new StringBuilder(chapter.getTitle());
            // Indent the title by four spaces per nesting level.
            for (int i = chapter.getLevel(); i > 0; i--) {
                sb.insert(0, "    ");
            }
            // Example: an entry at level 2 titled Intro becomes eight spaces followed by Intro.
            String title = sb.toString();
            String link = chapter.getLink();
            // The entry is enabled only when its link is empty or is samplefinished.html. Any
            // other link clears the flag.
            boolean sampleEnd = true;

            if (!chapter.getLink().equals("samplefinished.html") && !chapter.getLink().equals("")) {
                sampleEnd = false;
            }

            // key holds the indented title, value holds the link, and count starts at 0 for every
            // entry.
            ConfigEntry configEntry = new ConfigEntry();
            configEntry.key = title;
            configEntry.value = link;
            configEntry.count = 0;
            configEntry.enabled = sampleEnd;

            items.add(configEntry);
        }
        tocItems = items;
    }

    @Override
    public final ArrayList getChapters() {
        return this.tocItems;
    }

    @Override
    public final Disposable openBook(Context context, String bookId, LoadCallback<EpubBookInfo, Exception> callback) {
        // The service must be a BookRepository2 or this cast throws. Results are observed on
        // AndroidSchedulers.
        Single request = ((BookRepository2) this.service).fetchBooks(bookId).map(Functions.identity()).observeOn(AndroidSchedulers.mainThread());
        // Success goes to BookToViewerMapper and errors go to CallbackAdapter, and both are given
        // the caller's callback.
        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(new BookToViewerMapper(callback, context), new CallbackAdapter(6, callback));
        request.subscribe(observer);
        // Returning the observer lets the caller dispose it, which cancels the request so that
        // neither consumer runs afterwards.
        return observer;
    }

    public BookInfoRepositoryImp(Application application) {
        this.service = ServiceLocator.getFileStore(application);
    }
}
