/*
 * Converts each Book record into a BookVO for the observer that owns it, using that observer's
 * view model Application as the context.
 */
package app.bookcase;

import java.util.function.Function;

import app.book.model2.Book;

import tw.com.dordalor.app.books_ebook_android.fragment.bookcase.BookcaseViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.bookcase.LoadBooksObserver;
import tw.com.dordalor.app.books_ebook_android.model.BookVO;

public final class BookRecordMapper implements Function {

    public final LoadBooksObserver fragment;

    public BookRecordMapper(LoadBooksObserver loadBooksObserver) {
        this.fragment = loadBooksObserver;
    }

    @Override
    public Object apply(Object recommend) {
        Book bookRecord = (Book) recommend;
        // The model is read on each call, so the one current at apply time is used.
        BookcaseViewModel viewModel = fragment.model;
        return BookVO.fromRecord(viewModel.getApplication(), bookRecord);
    }
}
