/*
 * Holds the state behind the viewer's book-info dialog. The constructor restores bookInfo and the
 * read flag from the SavedStateHandle, then works out which buttons show and the toolbar title
 * from the entry point, exclusivity and content format, publishing UiState after each change.
 * handleAction and updateReadStatus write the read flag through the action-log repository. The
 * make-unfinished path also fetches the book summary and, when that completes, resets the flag,
 * stops background work and refreshes the buttons and toast. FinishBookCallback and the dialog
 * fragment read and write isRead and bookInfo directly; isRead is unboxed into the boolean
 * visibility parameters, so it must not be null.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.viewer_book_info;

import app.background.WorkerHolder;

import app.bridge.ComponentFactory;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;

import app.webdialog.ViewModelBase;

import app.dravevo.BookRepository2;
import app.dravevo.ReviewPromptManager;
import app.dravevo.ServiceLocator;

import app.repository.BookRepository;
import contract.LinkProvider;

import actionlog.ActionLogRepository;

import app.sso.SsoApi;

import app.util.BookLayout;
import app.util.EntryPoint;

import analytics.AnalyticsFacade;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.core.CompletableObserver;

import io.reactivex.rxjava3.disposables.Disposable;

import app.content.ScopedContent;

import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.model.ActionVO;
import tw.com.dordalor.app.books_ebook_android.model.BookInfoVO;
import tw.com.dordalor.app.books_ebook_android.model.BookVO;
import tw.com.dordalor.app.books_ebook_android.model.TextDialogVO;

/**
 * Coordinates actions for the viewer "book detail" dialog by delegating to
 * repositories and emitting UI state events.
 */
public class ViewerBookInfoDialogViewModel extends ViewModelBase {

    /**
     * BOOK_INFO_KEY must be present when the view model is built, since the constructor
     * dereferences bookInfo straight away; IS_READ_KEY is optional.
     */
    public static final String BOOK_INFO_KEY = ComponentFactory.concat(ViewerBookInfoDialogViewModel.class.getSimpleName(), ".KEY_VIEWER_BOOK_INFO_DIALOG_CONFIG_VO");
    public static final String IS_READ_KEY = ComponentFactory.concat(ViewerBookInfoDialogViewModel.class.getSimpleName(), ".KEY_IS_READ");
    /**
     * The cancel key is attached to the finished-reading dialog's button, and only the
     * make-unfinished key triggers work in handleAction.
     */
    public static final String ACTION_CANCEL_KEY = ComponentFactory.concat(ViewerBookInfoDialogViewModel.class.getSimpleName(), ".ACTION_DIALOG_CANCEL");
    public static final String ACTION_MAKE_UNFINISHED_KEY = ComponentFactory.concat(ViewerBookInfoDialogViewModel.class.getSimpleName(), ".ACTION_MAKE_BOOK_UNFINISHED");

    public final SavedStateHandle savedState;
    public final ActionLogRepository readingRepository;
    public final BookRepository bookRepository;
    /** bookRepository, under the name the finish button's click handler reads it by. */
    public final BookRepository repository;
    public final SsoApi accountRepository;
    public final ReviewPromptManager analyticsTracker;
    public final LinkProvider settingsRepository;

    public final BookInfoVO bookInfo;
    /**
     * Boxed so a missing saved value can be detected; the constructor always fills it, and it is
     * unboxed wherever it is passed to the visibility methods.
     */
    public Boolean isRead;

    public ViewerBookInfoDialogViewModel(ActionLogRepository repository, Application application, SavedStateHandle savedStateHandle) {
        super(application);

        savedState = savedStateHandle;
        readingRepository = repository;
        bookRepository =  ServiceLocator.getBookRepository(application);
        this.repository = bookRepository;
        accountRepository =  ServiceLocator.getShelfStore(application);
        analyticsTracker = ServiceLocator.getAccountStore(application);
        settingsRepository = ServiceLocator.getRegionStore(application);

        // Both values come from the SavedStateHandle, which holds the creation arguments or what
        // the dialog wrote in onSaveInstanceState.
        bookInfo = savedStateHandle.get(BOOK_INFO_KEY);
        isRead = savedStateHandle.get(IS_READ_KEY);
        if (isRead == null){
            // With no saved flag, the read state starts from the book's isVip value.
            isRead = bookInfo.book.isVip;
        }

        ((UiState) stateData.getValue()).primaryButtonVisible.setContent(bookInfo.entryPoint == EntryPoint.FINISH && bookInfo.book.isExclusive);
        // Publishes the primary button flag, which is true only for a FINISH entry on an exclusive
        // book.
        publishState();
        // For a FINISH entry on a non-exclusive book, exactly one of the secondary and tertiary
        // buttons is visible, chosen by isRead; every other case hides both.
        updateFinishVisibility(bookInfo, isRead);
        updateUnfinishVisibility(bookInfo, isRead);
        ((UiState) stateData.getValue()).markUnfinishedVisible.setContent(bookInfo.entryPoint == EntryPoint.TOOLBAR);
        // The mark-unfinished button shows only for a TOOLBAR entry.
        publishState();

        String title;
        // A FINISH entry on an exclusive book picks the title by format (AUDIO, VIDEO, otherwise
        // reading). A FINISH entry on a non-exclusive book uses the reading title, and any other
        // entry point uses the counting-time title.
        if (bookInfo.entryPoint == EntryPoint.FINISH) {
            if (bookInfo.book.isExclusive) {
                if (bookInfo.book.contentFormat == BookLayout.AUDIO) {
                    title = getContext().getString(R.string.book_rental_audio_BarrierSymbol);
                } else if (bookInfo.book.contentFormat == BookLayout.VIDEO) {
                    title = getContext().getString(R.string.book_rental_video_BarrierSymbol);
                } else {
                    title = getContext().getString(R.string.book_rental_reading_BarrierSymbol);
                }
            } else {
                title = getContext().getString(R.string.book_info_title_reading_BarrierSymbol);
            }
        } else {
            title = getContext().getString(R.string.book_info_title_counting_time_BarrierSymbol);
        }

        ((UiState) stateData.getValue()).title.setContent(title);
        publishState();

        // Runs only after all the initial state has been published.
        analyticsTracker.checkReviewPrompt();
    }

    @Override
    public final Object createState() {
        // Called to build the initial state object behind stateData and getState; every cast to
        // UiState in this class relies on it returning a UiState.
        return new UiState();
    }

    /**
     * Each field is a ScopedContent that the fragment reads with itself as owner in setState. The
     * fields are final, so updates set their content rather than replace them.
     */
    public static final class UiState {
        public final ScopedContent<Intent> openIntent;
        public final ScopedContent<Boolean> showBackButton;
        public final ScopedContent<Boolean> dismissDialog;
        public final ScopedContent<BookVO> bookEvent;
        public final ScopedContent<TextDialogVO> textDialog;
        public final ScopedContent<String> toastMessage;
        public final ScopedContent<Boolean> primaryButtonVisible;
        public final ScopedContent<Boolean> secondaryButtonVisible;
        public final ScopedContent<Boolean> tertiaryButtonVisible;
        public final ScopedContent<Boolean> markUnfinishedVisible;
        public final ScopedContent<String> title;

        public UiState() {
            openIntent = new ScopedContent<>();
            showBackButton = new ScopedContent<>();
            dismissDialog = new ScopedContent<>();
            bookEvent = new ScopedContent<>();
            textDialog = new ScopedContent<>();
            toastMessage = new ScopedContent<>();
            primaryButtonVisible = new ScopedContent<>();
            secondaryButtonVisible = new ScopedContent<>();
            tertiaryButtonVisible = new ScopedContent<>();
            markUnfinishedVisible = new ScopedContent<>();
            title = new ScopedContent<>();
        }


    }

    /**
     * Secondary is visible for a FINISH entry on a non-exclusive book not yet read: isRead false
     * gives true, and isRead true gives false.
     */
    public final void updateFinishVisibility(BookInfoVO config, boolean isRead) {
        boolean secondaryVisible = config.entryPoint == EntryPoint.FINISH && !config.book.isExclusive && !isRead;
        ((UiState) getState()).secondaryButtonVisible.setContent(secondaryVisible);
        publishState();
    }

    /**
     * Same test as updateFinishVisibility, but for the tertiary button, which needs isRead to be
     * true.
     */
    public final void updateUnfinishVisibility(BookInfoVO config, boolean isRead) {
        boolean tertiaryVisible = config.entryPoint == EntryPoint.FINISH && !config.book.isExclusive && isRead;
        ((UiState) getState()).tertiaryButtonVisible.setContent(tertiaryVisible);
        publishState();
    }

    public final void handleAction(ActionVO actionVO) {
        // Any other action key is ignored.
        if (ACTION_MAKE_UNFINISHED_KEY.equals(actionVO.key)) {
            // The read-flag write starts first and its result is ignored; the UI reset below waits
            // for the summary fetch, not for this write.
            updateReadStatus(false);

            Bundle actionBundle = new Bundle();
            // The analytics event carries the book's large cover URL as its content.
            actionBundle.putString("event_content", bookInfo.book.coverLargeUrl);
            AnalyticsFacade.logEvent(getContext(), "viewer最後一頁操作_取消完讀", actionBundle);

            ((BookRepository2) bookRepository).fetchBookSummary(bookInfo.book.bookId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CompletableObserver() {
                        @Override
                        public final void onSubscribe(Disposable d) {
                        }

                        @Override
                        public final void onComplete() {
                            // The local flag is cleared before visibility is recomputed, reversing
                            // FinishBookCallback: the secondary button returns and the tertiary
                            // one hides.
                            isRead = false;
                            WorkerHolder.stop(getContext());
                            updateFinishVisibility(bookInfo, isRead);
                            updateUnfinishVisibility(bookInfo, isRead);
                            ((UiState) stateData.getValue()).toastMessage.setContent(getContext().getString(R.string.toast_reading_removed));
                            publishState();
                        }

                        @Override
                        public final void onError(Throwable e) {
                        }
                    });
        }
    }

    public final void updateReadStatus(boolean isRead) {
        // The content format is mapped to a numeric service code, and a code of 0 throws
        // NullPointerException before any repository call is made.
        int service = BookLayout.toCode(bookInfo.book.contentFormat);
        if (service == 0) {
            throw new NullPointerException();
        }
        String bookId = bookInfo.book.bookId;
        // The write is stamped with the current wall-clock time in milliseconds.
        long savedAt = System.currentTimeMillis();

        // Results and errors go to NoOpCallback, so callers get no signal of whether the write
        // succeeded.
        readingRepository
                .updateReadStatus(service, bookId, bookInfo.book.providerName, isRead, true, savedAt )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NoOpCallback());
    }

    /** updateReadStatus, under the name the finish button's click handler calls it by. */
    public final void setRead(boolean isRead) {
        updateReadStatus(isRead);
    }

    /**
     * Queues a toast for the fragment and publishes it at once.
     */
    public final void showMessage(String message){
        ((UiState) getState()).toastMessage.setContent(message);
        publishState();
    }

}
