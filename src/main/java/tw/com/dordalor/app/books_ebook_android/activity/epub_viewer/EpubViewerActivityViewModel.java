/*
 * Backs the EPUB reader activity. It reads the book, viewer data and session id from
 * SavedStateHandle, starts fetching the book by id during construction, and exposes the
 * repositories and timing fields the activity uses for reading records. sendPrivaDex and
 * reportScreenName return early when no book is set. The activity writes the book and viewer data
 * back into SavedStateHandle, so the same keys serve after recreation.
 */
package tw.com.dordalor.app.books_ebook_android.activity.epub_viewer;

import app.dispatch.CallbackAdapter2;

import app.dravevo.BookRepository2;
import app.dravevo.ServiceLocator;

import app.bridge.ComponentFactory;

import actionlog.ActionLogRepository;

import analytics.AnalyticsFacade;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import app.content.StateViewModel;

import app.data.privadex.PrivaDexRepository;

import app.repository.BookRepository;
import contract.ContentRepository;

import app.util.BookLayout;

import tw.com.dordalor.app.books_ebook_android.model.BookVO;
import tw.com.dordalor.app.books_ebook_android.model.EpubViewerVO;
import tw.com.dordalor.app.books_ebook_android.worker.WorkScheduler;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;
import io.reactivex.rxjava3.internal.functions.Functions;

public class EpubViewerActivityViewModel extends StateViewModel {
    /**
     * Each key is the class name joined with a suffix. createIntent puts extras under these keys,
     * and the constructor reads them back.
     */
    public static final String BOOK_VO_KEY = ComponentFactory.concat("EpubViewerActivityViewModel", ".KEY_BOOK_VO");
    public static final String VIEWER_VO_KEY = ComponentFactory.concat("EpubViewerActivityViewModel", ".KEY_EPUB_VIEWER_VO");
    public static final String SESSION_ID_KEY = ComponentFactory.concat("EpubViewerActivityViewModel", ".KEY_SESSION_ID");
    public final CompositeDisposable disposables;
    public final ActionLogRepository recordApi;
    public final BookRepository bookRepository;
    public final PrivaDexRepository sessionRepository;
    public final ContentRepository settings;
    public BookVO book;
    public final EpubViewerVO viewerVo;
    public final SavedStateHandle savedState;
    public final String sessionId;
    /**
     * Null until the activity's onStart sets it; onStop enqueues the PrivaDex save only when it is
     * set.
     */
    public Long startTimeMillis;
    /**
     * Created by the activity on the first onStop that needs it.
     */
    public WorkScheduler privaDexWorker;

    public EpubViewerActivityViewModel(ActionLogRepository recordApi, Application application, PrivaDexRepository sessionRepository, SavedStateHandle savedState) {
        super(application);
        this.savedState = savedState;
        this.recordApi = recordApi;
        this.bookRepository = ServiceLocator.getFileStore(application);
        this.sessionRepository = sessionRepository;
        this.settings = ServiceLocator.getLanguageStore(application);
        this.book = (BookVO) savedState.get(BOOK_VO_KEY);
        // viewerVo must be present, because the fetch below reads its book id.
        this.viewerVo = (EpubViewerVO) savedState.get(VIEWER_VO_KEY);
        this.sessionId = (String) savedState.get(SESSION_ID_KEY);
        this.disposables = new CompositeDisposable();
        Single fetchObservable = ((BookRepository2) this.bookRepository).fetchBooks(this.viewerVo.book.bookId).observeOn(AndroidSchedulers.mainThread());
        // Fetch errors have no handler here, so they go to the RxJavaPlugins global error handler.
        ConsumerSingleObserver observer = new ConsumerSingleObserver(new CallbackAdapter2(10, this), Functions.ON_ERROR_MISSING);
        fetchObservable.subscribe(observer);
        // The fetch subscription is kept in disposables so that onCleared() releases it with the view
        // model.
        this.disposables.add(observer);
    }

    @Override
    public final void onCleared() {
        this.disposables.dispose();
    }

    @Override
    public final Object createState() {
        return new EmptyState();
    }

    public static final class EmptyState {
    }

    public final void sendPrivaDex() {
        if (this.book == null) {
            return;
        }
        long timeStamp = System.currentTimeMillis();
        PrivaDexCallback callback = new PrivaDexCallback();
        // The result of the start log is handed to PrivaDexCallback, so nothing here waits on it.
        this.recordApi.logReadingStart(BookLayout.toLayoutCode(this.book.contentFormat), timeStamp, this.book.bookId, this.book.providerName).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    public final void reportScreenName() {
        if (this.book == null) {
            return;
        }
        StringBuilder sb = new StringBuilder(32);
        sb.append("閱讀-");
        // isExclusive selects the 試閱 label; otherwise 正式 is used.
        String subscript = this.book.isExclusive ? "試閱" : "正式";
        sb.append(subscript);
        sb.append("-");
        int ordinal = this.book.contentFormat.ordinal();
        // Only ordinals 1 and 2 add a format label, and any other format leaves the part between
        // the two dashes empty. For example, an exclusive book with ordinal 2 gives
        // 閱讀-試閱-EPUB流動版型- followed by coverLargeUrl.
        switch (ordinal) {
            case 1:
                sb.append("EPUB固定版型");
                break;
            case 2:
                sb.append("EPUB流動版型");
                break;
        }
        sb.append("-").append(this.book.coverLargeUrl);
        AnalyticsFacade.logScreen(getApplication(), sb.toString());
    }
}
