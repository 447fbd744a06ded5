package app.book.dialog;

import tw.com.dordalor.app.books_ebook_android.R;
import app.background.WorkerHolder;
import app.book.model2.Book;
import app.bridge.ComponentFactory;
import app.content.ScopedContent;
import app.dravevo.BookRepository2;
import app.dravevo.ServiceLocator;
import app.util.BookLayout;
import app.util.DownloadStatus;
import app.webdialog.ViewModelBase;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import kotlin.Lazy;

import tw.com.dordalor.domain.exception.AppBookRemovedException;
import tw.com.dordalor.app.books_ebook_android.model.BookVO;
import tw.com.dordalor.app.books_ebook_android.model.EpubViewerVO;
import tw.com.dordalor.app.books_ebook_android.model.MediaViewerVO;
import tw.com.dordalor.app.books_ebook_android.model.OpenBookVO;
import tw.com.dordalor.app.books_ebook_android.worker.WorkScheduler;

/**
 * The view model of OpenBookDialog: loads the book that the OpenBookVO argument names, decides
 * which prompt the dialog shows, and hands the book to a viewer through the view state's events.
 * The dialog writes book, extraState, secondaryState and openBookVO back to savedState, and the
 * constructor reads them again, so a recreated dialog goes on where it was.
 */
public final class OpenBookViewModel extends ViewModelBase {
    public static final String KEY_OPEN_BOOK = ComponentFactory.concat(OpenBookViewModel.class.getSimpleName(), ".KEY_OPEN_BOOK");
    public static final String KEY_BOOK = ComponentFactory.concat(OpenBookViewModel.class.getSimpleName(), ".KEY_BOOK");
    public static final String KEY_EXTRA_STATE = ComponentFactory.concat(OpenBookViewModel.class.getSimpleName(), ".KEY_EXTRA_STATE");
    public static final String KEY_SECONDARY_STATE = ComponentFactory.concat(OpenBookViewModel.class.getSimpleName(), ".KEY_SECONDARY_STATE");

    public final SavedStateHandle savedState;
    public final OpenBookVO openBookVO;
    public BookVO book;
    /** TRUE while the update prompt waits for an answer, so a recreated dialog shows it again. */
    public Boolean extraState;
    /** TRUE once openBook handed the book to a viewer, so it is not handed on twice. */
    public Boolean secondaryState;
    /** The book source (BookRepository2) that loads and updates the book. */
    public final Object repository;
    /** The device status source (DeviceStatusProvider). */
    public final Object deviceStatusProvider;
    /** lazyState, under the name the dialog's click handlers read it by. */
    public final Lazy viewState;
    public final CompositeDisposable disposables = new CompositeDisposable();

    public OpenBookViewModel(Application application, SavedStateHandle savedStateHandle) {
        super(application);
        savedState = savedStateHandle;
        viewState = lazyState;
        // The first commit's loaded-book handler (OpenBookCallback) queries the book search
        // repository again for books that are not hot.
        repository = ServiceLocator.getLayoutStore(application);
        deviceStatusProvider = ServiceLocator.getLanguageStore(application);
        openBookVO = (OpenBookVO) savedState.get(KEY_OPEN_BOOK);
        book = (BookVO) savedState.get(KEY_BOOK);
        extraState = (Boolean) savedState.get(KEY_EXTRA_STATE);
        secondaryState = (Boolean) savedState.get(KEY_SECONDARY_STATE);
        if (book == null) {
            // A new dialog loads the book it was given; OpenBookCallback decides what follows (the
            // locked-book check, then continueOpening).
            if (openBookVO != null) {
                final Single<Object> load = ((BookRepository2) ServiceLocator.getFileStore(application)).fetchBooks(openBookVO.bookId);
                disposables.add(load.observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new OpenBookCallback(this, disposables), this::onLoadFailed));
            }
        } else if (Boolean.TRUE.equals(secondaryState)) {
            // Restored after the book was handed on: nothing is left to show.
            ((ViewState) getState()).dismissEvent.setContent(Boolean.TRUE);
            publishState();
        } else if (Boolean.TRUE.equals(extraState)) {
            ((ViewState) getState()).needPromptEvent.setContent(Boolean.TRUE);
            publishState();
        } else {
            continueOpening();
        }
    }

    @Override
    public final Object createState() {
        return new UiState();
    }

    @Override
    public final void onCleared() {
        disposables.dispose();
        super.onCleared();
    }

    /** A removed book gets its own message, any other error the general one. */
    public final void onLoadFailed(Throwable error) {
        final ViewState state = (ViewState) getState();
        state.waitingEvent.setContent(Boolean.TRUE);
        state.errorTextEvent.setContent(getApplication().getString(
                error instanceof AppBookRemovedException ? R.string.book_removed : R.string.book_open_failed));
        publishState();
    }

    /**
     * Decides what the dialog shows for the loaded book: an available update asks first (the
     * buttons then open it or not), a downloaded book opens, a book whose download runs or that is
     * not on the device yet gets the download prompt (the primary button cancels a running
     * download, the secondary one starts it: MenuClickListener), a book that may not be read gets a
     * message.
     */
    public final void continueOpening() {
        final ViewState state = (ViewState) getState();
        final BookVO current = book;
        if (current == null) {
            state.dismissEvent.setContent(Boolean.TRUE);
        } else if (isDownloading(current.bookId)) {
            state.freeUnavailableEvent.setContent(Boolean.TRUE);
        } else if (current.downloadStatus == DownloadStatus.UPDATE_AVAILABLE) {
            extraState = Boolean.TRUE;
            state.needPromptEvent.setContent(Boolean.TRUE);
        } else if (current.downloadStatus == DownloadStatus.UPDATE_REQUIRED || current.validUntil <= System.currentTimeMillis()) {
            state.errorTextEvent.setContent(getApplication().getString(R.string.open_book_not_readable));
        } else if (current.downloadStatus != DownloadStatus.NOT_DOWNLOADED) {
            openBook();
            state.dismissEvent.setContent(Boolean.TRUE);
        } else {
            state.freeUnavailableEvent.setContent(Boolean.TRUE);
        }
        publishState();
    }

    /**
     * Hands the book to its viewer: audio and video books to the media viewer, the others to the
     * EPUB viewer (a preview book through the preview event), at the position the request gives.
     */
    public final void openBook() {
        final BookVO current = book;
        if (current == null || Boolean.TRUE.equals(secondaryState)) {
            return;
        }
        secondaryState = Boolean.TRUE;
        final ViewState state = (ViewState) getState();
        if (current.contentFormat == BookLayout.AUDIO || current.contentFormat == BookLayout.VIDEO) {
            final long position = openBookVO != null && openBookVO.position != null
                    ? openBookVO.position : (current.downloadCount != null ? current.downloadCount : 0L);
            // The chapter that the request names (a bookmark's), else where it was left (BookVO.pageTotal
            // holds the book's local chapter index), by its key, bookId_index.
            final Integer chapter = openBookVO != null && openBookVO.page != null ? openBookVO.page : current.pageTotal;
            final String chapterId = chapter != null ? current.bookId + "_" + chapter : null;
            state.mediaSource.setContent(new MediaViewerVO(current, null, current.contentFormat == BookLayout.AUDIO,
                    false, false, chapterId, position, null, 0L, position));
        } else {
            final EpubViewerVO epub = new EpubViewerVO(current, openBookVO != null ? openBookVO.bookPath : null);
            (current.isPreview ? state.altEpubSource : state.epubSource).setContent(epub);
        }
        publishState();
    }

    /** Whether an EPUB or media download of the book is running or waiting. */
    public final boolean isDownloading(String bookId) {
        final WorkScheduler scheduler = (WorkScheduler) WorkerHolder.getInstance(getApplication());
        return scheduler.isEpubDownloading(bookId) || scheduler.isMediaDownloadingFor(bookId);
    }

    /** isDownloading, as the dialog's primary button asks it before it cancels the download. */
    public final boolean isDownloaded(String bookId) {
        return isDownloading(bookId);
    }

    public final boolean isOnline() {
        return isInitialized();
    }

    /**
     * Queues the book's download, as the dialog's secondary button asks once the network and the
     * free space are checked: an audio or video book through the media download, any other into
     * the EPUB files that the reader opens. Whether it was queued (at most five EPUB downloads
     * wait or run at once).
     */
    public final boolean isReadable(BookVO bookVO) {
        final WorkScheduler scheduler = (WorkScheduler) WorkerHolder.getInstance(getApplication());
        if (bookVO.contentFormat == BookLayout.AUDIO || bookVO.contentFormat == BookLayout.VIDEO) {
            scheduler.download(bookVO.bookId);
            return true;
        }
        return scheduler.enqueueEpubDownload(bookVO.bookId);
    }

    /** publishState, under the name the book loader calls it by. */
    public final void notifyState() {
        publishState();
    }

    /**
     * The dialog's events. The same events stand under the names each screen that observes the
     * dialog reads them by (the main screen, the search screen, the media viewer).
     */
    public static class ViewState {
        public final ScopedContent<Boolean> dismissEvent = new ScopedContent<>();
        public final ScopedContent<Boolean> waitingEvent = new ScopedContent<>();
        public final ScopedContent<Boolean> freeUnavailableEvent = new ScopedContent<>();
        public final ScopedContent<Boolean> needPromptEvent = new ScopedContent<>();
        public final ScopedContent<Boolean> showTicketAdEvent = new ScopedContent<>();
        public final ScopedContent<Boolean> showTicketAdAfterFreeDownloadEvent = new ScopedContent<>();
        public final ScopedContent<String> errorTextEvent = new ScopedContent<>();
        public final ScopedContent<String> messageEvent = new ScopedContent<>();
        public final ScopedContent<String> toastEvent = new ScopedContent<>();
        public final ScopedContent<EpubViewerVO> epubSource = new ScopedContent<>();
        public final ScopedContent<EpubViewerVO> altEpubSource = new ScopedContent<>();
        public final ScopedContent<MediaViewerVO> mediaSource = new ScopedContent<>();

        public final ScopedContent<String> message = messageEvent;
        public final ScopedContent<Boolean> errorVisible = waitingEvent;
        public final ScopedContent<Boolean> failed = waitingEvent;
        public final ScopedContent<String> errorMessage = errorTextEvent;
        public final ScopedContent<String> errorDetail = messageEvent;
        public final ScopedContent<EpubViewerVO> epubViewerEvent = epubSource;
        public final ScopedContent<EpubViewerVO> epubPreviewEvent = altEpubSource;
        public final ScopedContent<MediaViewerVO> mediaViewerEvent = mediaSource;
        public final ScopedContent<MediaViewerVO> mediaViewer = mediaSource;
    }

    /** ViewState, under the name the primary button reads it by. */
    public static class State extends ViewState {
    }

    /** ViewState, under the name the subscription check reads it by; createState makes this one. */
    public static final class UiState extends State {
    }
}
