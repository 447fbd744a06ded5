/*
 * Converts a Book into a BookVO, using the Application taken from the view model it holds. The
 * index chooses which view-model type that holder is cast to.
 */
package app.bookintro;

import kotlin.jvm.functions.Function1;

import app.booklist2.BookListViewModel;
import app.webdialog.ViewModelBase;

import app.book.model2.Book;

import tw.com.dordalor.app.books_ebook_android.fragment.book_intro.BookIntroViewModel;
import tw.com.dordalor.app.books_ebook_android.model.BookVO;

public final class BookVoMapper implements Function1 {
    // 0 maps for the book intro view model, any other value for the book list view model
    public final int index;
    public final ViewModelBase source;

    @Override
    public final Object invoke(Object input) {
        ViewModelBase viewModelBase = this.source;
        Book book = (Book) input;
        switch (this.index) {
            case 0:
                BookIntroViewModel introViewModel = (BookIntroViewModel) viewModelBase;
                // Only this branch turns a null book into null; the other branch passes the book
                // on unchanged, null included.
                return book == null ? null : BookVO.fromRecord(introViewModel.getApplication(), book);
            default:
                // Any index other than 0 casts the holder to BookListViewModel, so a mismatched
                // holder and index throws ClassCastException.
                BookListViewModel listViewModel = (BookListViewModel) viewModelBase;
                return BookVO.fromRecord(listViewModel.getApplication(), book);
        }
    }

    public BookVoMapper(ViewModelBase viewModelBase, int index) {
        this.index = index;
        this.source = viewModelBase;
    }
}
