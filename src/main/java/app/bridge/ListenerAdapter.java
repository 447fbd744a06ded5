/*
 * Adapts one object to four callback types, and the type of target depends on the method or kind.
 * It is a file path string for onCompleted, a view model for accept, a ContentRepository for
 * subscribe and a BookListFragment for onRefresh. Each method casts target to the type it needs,
 * so an instance works only for the callback it was built for. For kind 2, accept rebinds the
 * bookcase magazine count to a new LiveData; for other kinds it loads a Book into the media
 * viewer.
 */
package app.bridge;

import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.internal.instrument.errorreport.ErrorReportHandler;

import app.book.model2.Book;
import app.bookcase2.BookcaseViewModel2;
import app.dravevo.BannerCallback;
import app.dravevo.ContentRepository;
import app.booklist2.BookListFragment;
import app.booklist2.BookListViewModel;
import app.search.ui.HighlightCountObserver;


import com.facebook.internal.FeatureManager;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

import tw.com.dordalor.app.books_ebook_android.activity.media_viewer.MediaViewerViewModel2;
import tw.com.dordalor.app.books_ebook_android.model.BookVO;

public final class ListenerAdapter implements FeatureManager.Callback, SwipeRefreshLayout.OnRefreshListener, Consumer, SingleOnSubscribe {
    public final int kind;
    public final Object target;

    public ListenerAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCompleted(boolean enabled) {
        String path = (String) this.target;
        if (enabled) {
            try {
                ErrorReportHandler.save(path);
            } catch (Exception unused) {
            }
        }
    }

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            case 2:
                LiveData liveData = (LiveData) value;
                BookcaseViewModel2 bookcaseViewModel2 = (BookcaseViewModel2) this.target;
                LiveData previous = bookcaseViewModel2.magazineCount;
                HighlightCountObserver highlightCountObserver = bookcaseViewModel2.magazineCountObserver;
                // The shared observer is detached from the old LiveData before the swap;
                // observeForever never unsubscribes on its own, so skipping this would leave the
                // old source still driving the observer.
                if (previous != null) {
                    previous.removeObserver(highlightCountObserver);
                }
                bookcaseViewModel2.magazineCount = liveData;
                liveData.observeForever(highlightCountObserver);
                return;
            default:
                ((MediaViewerViewModel2) this.target).book = BookVO.fromRecord(((MediaViewerViewModel2) this.target).getContext(), (Book) value);
                return;
        }
    }

    /**
     * Each subscription enqueues its own banner request and passes this emitter to a new
     * BannerCallback.
     */
    @Override
    public final void subscribe(SingleEmitter observerEmitter) {
        ((ContentRepository) this.target).remoteApi.getBanner().enqueue(new BannerCallback(observerEmitter));
    }

    @Override
    public final void onRefresh() {
        // Reloads free books, section info and the top list, started in that order on the
        // fragment's view model.
        BookListViewModel viewModel = ((BookListFragment) this.target).getViewModel();
        viewModel.loadFreeBooks();
        viewModel.loadSectionInfo();
        viewModel.loadTopList();
    }
}
