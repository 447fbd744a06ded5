/*
 * Holds the book shown by BookDetailFragment. The constructor reads it from the SavedStateHandle,
 * insists it is present, and publishes it through the ScopedContent in the holder that createState
 * builds.
 */
package app.bookdetail;

import app.bridge.ComponentFactory;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import app.webdialog.ViewModelBase;
import app.content.ScopedContent;

import java.util.Objects;

import tw.com.dordalor.app.books_ebook_android.model.BookVO;

public final class BookDetailViewModel extends ViewModelBase {
    public static final String BOOK_VO_KEY = ComponentFactory.concat(BookDetailViewModel.class.getSimpleName(), ".KEY_BOOK_VO");

    public final BookVO bookVo;
    public final SavedStateHandle savedState;

    public BookDetailViewModel(Application application,
            SavedStateHandle savedStateHandle) {
        super(application);
        savedState = savedStateHandle;
        bookVo = (BookVO) savedState.get(BOOK_VO_KEY);
        // A missing book throws NullPointerException here, before any state is published.
        Objects.requireNonNull(bookVo);
        final BookEventHolder eventHolder = (BookEventHolder) getState();
        eventHolder.bookEvents.setContent(bookVo);
        publishState();
    }

    @Override
    public final Object createState() {
        return new BookEventHolder();
    }

    public static final class BookEventHolder {
        public final ScopedContent<BookVO> bookEvents = new ScopedContent<>();
    }
}
