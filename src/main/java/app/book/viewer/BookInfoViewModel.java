/*
 * Holds ConfigEntry chapters in a MediatorLiveData, filled once when the ViewModel is built.
 */
package app.book.viewer;

import android.app.Application;

import androidx.lifecycle.MediatorLiveData;

import java.util.List;

import app.epub.contract.BookLoader;
import app.dispatch.ConfigEntry;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.repository.BookInfoRepositoryImp;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.repository.RepositoryProvider;

public final class BookInfoViewModel extends androidx.lifecycle.AndroidViewModel {
    public final MediatorLiveData<List<ConfigEntry>> bookInfoLiveData = new MediatorLiveData<>();

    public BookInfoViewModel(Application application) {
        super(application);
        // The loader is looked up under BookLoader's simple name with BookInfoRepositoryImp as the
        // type; setValue needs the main thread.
        this.bookInfoLiveData.setValue(((BookLoader) RepositoryProvider.init(application).getOrCreate(BookLoader.class.getSimpleName(), BookInfoRepositoryImp.class)).getChapters());
    }
}
