/*
 * Loads the viewer repository's current book once, when the view model is built, and publishes it
 * wrapped in a BookInfoVO through bookInfo for the UI to observe.
 */
package app.book.viewer;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import tw.com.dordalor.app.books_ebook_android.epub_viewer.book_introduction.BookInfoVO;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.model.EpubBookInfo;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.repository.RepositoryProvider;

public final class BookInfoViewModel2 extends AndroidViewModel {

    public final MutableLiveData<BookInfoVO> bookInfo = new MutableLiveData<>();

    public BookInfoViewModel2(Application application){
        super(application);
        EpubBookInfo epubBookInfo = RepositoryProvider.init(application).getViewerRepository().getBook();
        // setValue must run on the main thread, and observers attached later still receive this
        // stored value.
        this.bookInfo.setValue(new BookInfoVO(epubBookInfo));
    }

}
