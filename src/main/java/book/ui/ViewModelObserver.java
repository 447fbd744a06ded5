/*
 * Observes LiveData, with kind selecting both the event type and the target. Most cases take
 * one-shot values out of the event with consume(owner). When one is pending, the case writes it
 * into the target's view model state and calls publishState. Kinds 1 and 3 copy a plain value into
 * the state on every change, and kind 2 only triggers a label update. Kind 5 can launch an in-app
 * review, and any kind above 5 handles the next-buy screen. A target that does not match its kind
 * throws ClassCastException.
 */
package book.ui;

import app.action.ActionViewModel;

import android.content.Intent;

import androidx.lifecycle.Observer;

import app.galnolix.BookshelfViewModel;
import app.bookcase2.BookcaseViewModel2;
import app.booklist2.BookListViewModel;
import app.booknote.NoteCategoryViewModel;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import listener.ReviewListener;
import app.book.dialog.OpenBookViewModel;
import app.review.ReviewCallback;
import app.review.ReviewRequester;
import kotlin.jvm.internal.Intrinsics;
import app.content.StateViewModel;

import tw.com.dordalor.app.books_ebook_android.activity.main.MainActivity;
import tw.com.dordalor.app.books_ebook_android.activity.main.MainActivityViewModel;
import tw.com.dordalor.app.books_ebook_android.activity.media_viewer.MediaViewerActivity;
import tw.com.dordalor.app.books_ebook_android.activity.media_viewer.MediaViewerViewModel2;
import tw.com.dordalor.app.books_ebook_android.activity.next_buy_book.NextBuyBookActivity;
import tw.com.dordalor.app.books_ebook_android.activity.next_buy_book.NextBuyBookViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.archive_manage.ArchiveManageFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.viewer_book_info.ViewerBookInfoDialogViewModel;
import tw.com.dordalor.app.books_ebook_android.model.ActionVO;
import tw.com.dordalor.app.books_ebook_android.model.BookIntroVO;
import tw.com.dordalor.app.books_ebook_android.model.BookNoteCrossCountVO;
import tw.com.dordalor.app.books_ebook_android.model.BookVO;
import tw.com.dordalor.app.books_ebook_android.model.EpubViewerVO;
import tw.com.dordalor.app.books_ebook_android.model.MediaViewerVO;

public final class ViewModelObserver implements Observer {
    public final int kind;
    public final Object target;

    public ViewModelObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object event) {
        Object target = this.target;
        // Kinds and targets: 0 pairs ActionPair with ArchiveManageFragment, and 1 pairs
        // BookNoteCrossCountVO with NoteCategoryViewModel. 2 and 3 take an Integer, for
        // BookListViewModel and BookcaseViewModel2. 4 pairs OpenBookViewModel.ViewState with
        // MainActivity, and 5 pairs ViewerBookInfoDialogViewModel.UiState with
        // MediaViewerActivity. Every other kind expects a BookshelfState and NextBuyBookActivity.
        switch (this.kind) {
            case 0: {
                ActionViewModel.ActionPair actionPair = (ActionViewModel.ActionPair) event;
                {
                    {
                        final ArchiveManageFragment fragment = (ArchiveManageFragment) target;
                        fragment.getClass();
                        // consume is given the fragment as owner and returns null when nothing is
                        // pending, in which case the step is skipped. The two actions are checked
                        // on their own, so one event can deliver both.
                        ActionVO action = actionPair.firstAction.consume(fragment);
                        if (action != null) {
                            fragment.getViewModel().onMessageAction(action);
                        }
                    }
                }
                {
                    {
                        final ArchiveManageFragment fragment = (ArchiveManageFragment) target;
                        fragment.getClass();
                        // The second action goes to onMessageAction after the first, so when both
                        // are pending they reach the view model in that order.
                        ActionVO action = actionPair.secondAction.consume(fragment);
                        if (action != null) {
                            fragment.getViewModel().onMessageAction(action);
                        }
                    }
                }
                break;
            }
            case 1: {
                BookNoteCrossCountVO counts = (BookNoteCrossCountVO) event;
                // The model's lazyState must hold a NoteCounts, or the cast below fails. Each
                // change is written with no pending check, unlike the consume-based cases.
                final NoteCategoryViewModel model = (NoteCategoryViewModel) target;
                ((NoteCategoryViewModel.NoteCounts) model.lazyState.getValue()).feedbackCounts.setContent(counts.crossCount);
                // feedbackCounts is set from counts.crossCount before the state is published.
                model.publishState();
                break;
            }
            case 2: {
                Integer count = (Integer) event;
                final BookListViewModel model = (BookListViewModel) target;
                // The emitted count is not passed along. Its arrival only triggers
                // updateCountLabel.
                model.updateCountLabel();
                break;
            }
            case 3: {
                Integer count = (Integer) event;
                final BookcaseViewModel2 model = (BookcaseViewModel2) target;
                ((BookcaseViewModel2.UiState) model.lazyState.getValue()).privateCountEvent.setContent(count);
                model.publishState();
                break;
            }
            case 4: {
                OpenBookViewModel.ViewState viewState = (OpenBookViewModel.ViewState) event;
                {
                    {
                        {
                            final MainActivity activity = (MainActivity) target;
                            activity.getClass();
                            // The three sources in this event are consumed one at a time. Each one
                            // that yields a value publishes state by itself, so a single event can
                            // cause up to three publishState calls.
                            EpubViewerVO epub = viewState.epubSource.consume(activity);
                            if (epub != null) {
                                MainActivityViewModel model = activity.getViewModel();
                                model.lazyState.getValue().epubViewer.setContent(epub);
                                model.publishState();
                            }
                        }
                    }
                }
                {
                    {
                        {
                            final MainActivity activity = (MainActivity) target;
                            activity.getClass();
                            // Same flow as above, but the alternate source fills epubViewerAlt, so
                            // the two viewer slots stay apart.
                            EpubViewerVO epub = viewState.altEpubSource.consume(activity);
                            if (epub != null) {
                                MainActivityViewModel model = activity.getViewModel();
                                model.lazyState.getValue().epubViewerAlt.setContent(epub);
                                model.publishState();
                            }
                        }
                    }
                }
                {
                    {
                        {
                            final MainActivity activity = (MainActivity) target;
                            activity.getClass();
                            MediaViewerVO mediaViewerVo = viewState.mediaSource.consume(activity);
                            if (mediaViewerVo != null) {
                                MainActivityViewModel model = activity.getViewModel();
                                // The media's book id is kept in pendingTitle before the value
                                // object is rebuilt below.
                                model.pendingTitle = mediaViewerVo.book.bookId;
                                long duration = mediaViewerVo.duration;
                                long currentPosition = mediaViewerVo.currentPosition;
                                boolean isAudioEnabled = mediaViewerVo.isAudioEnabled;
                                boolean isSubtitleEnabled = mediaViewerVo.isSubtitleEnabled;
                                boolean isFullscreen = mediaViewerVo.isFullscreen;
                                String mediaUrl = mediaViewerVo.mediaUrl;
                                long startPosition = mediaViewerVo.startPosition;
                                String title = mediaViewerVo.title;
                                // The rebuilt MediaViewerVO has null for its first two constructor
                                // arguments and copies every other field unchanged, so
                                // startPosition, duration and currentPosition keep their values.
                                // Only this copy is placed in mediaViewer.
                                mediaViewerVo = new MediaViewerVO(null, null, isAudioEnabled, isSubtitleEnabled, isFullscreen, mediaUrl, startPosition, title, duration, currentPosition);
                                model.lazyState.getValue().mediaViewer.setContent(mediaViewerVo);
                                model.publishState();
                            }
                        }
                    }
                }
                break;
            }
            case 5: {
                ViewerBookInfoDialogViewModel.UiState uiState = (ViewerBookInfoDialogViewModel.UiState) event;
                {
                    {
                        {
                            {
                                {
                                    {
                                        MediaViewerActivity activity = (MediaViewerActivity) target;
                                        activity.getClass();
                                        // openIntent is passed on as intentEvent. The view model's
                                        // lazyState must hold a MediaViewerViewModel2.MediaViewerState.
                                        Intent openIntent = uiState.openIntent.consume(activity);
                                        if (openIntent != null) {
                                            final StateViewModel model = activity.getViewModel();
                                            ((MediaViewerViewModel2.MediaViewerState) model.lazyState.getValue()).intentEvent.setContent(openIntent);
                                            // publishState runs only when an intent was pending,
                                            // so an event without one leaves the media viewer
                                            // state untouched.
                                            model.publishState();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                {
                    {
                        {
                            {
                                {
                                    {
                                        {
                                            MediaViewerActivity activity = (MediaViewerActivity) target;
                                            activity.getClass();
                                            Boolean showBackButton = uiState.showBackButton.consume(activity);
                                            // Only the presence of a value matters. The Boolean
                                            // itself is never read, so true and false both start
                                            // the review path.
                                            if (showBackButton != null) {
                                                // Acquires the ReviewRequester lock before reading its state.
                                                synchronized (ReviewRequester.class) {
                                                }
                                                // One listener serves both outcomes: it is run at
                                                // once when there is no reviewInfo, or passed on
                                                // with the review task.
                                                ReviewListener listener = new ReviewListener(activity);
                                                ReviewManager reviewManager = ReviewRequester.reviewManager;
                                                if (reviewManager == null) {
                                                    // throwUninitializedPropertyAccessException always
                                                    // throws, so the throw null after it is never
                                                    // reached. reviewManager must be set before this
                                                    // event arrives.
                                                    Intrinsics.throwUninitializedPropertyAccessException("reviewManager");
                                                    throw null;
                                                }
                                                ReviewInfo reviewInfo = ReviewRequester.reviewInfo;
                                                // Without reviewInfo the review flow is skipped and
                                                // the screen goes back at once.
                                                if (reviewInfo != null) {
                                                    // Here the listener is not run directly. It goes to
                                                    // ReviewCallback together with the activity and is
                                                    // attached to the flow's completion.
                                                    reviewManager.launchReviewFlow(activity, reviewInfo).addOnCompleteListener(new ReviewCallback(listener, activity));
                                                } else {
                                                    listener.invoke();
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            }
            default: {
                BookshelfViewModel.BookshelfState state = (BookshelfViewModel.BookshelfState) event;
                {
                    // Reached for every kind not matched above, including negative values, so this
                    // target must be a NextBuyBookActivity.
                    final NextBuyBookActivity activity = (NextBuyBookActivity) target;
                    activity.getClass();
                    // The book to open becomes a BookIntroVO built from its id, the record's free and
                    // owned flags (isRead, isPromoted), its large cover URL and a fixed source label.
                    BookVO book = state.bookToOpen.consume(activity);
                    if (book != null) {
                        StateViewModel model = activity.getViewModel();
                        ((NextBuyBookViewModel.NextBuyBookViewState) model.lazyState.getValue()).bookIntroEvent.setContent(
                                new BookIntroVO(book.bookId, book.isRead, book.isPromoted, book.coverLargeUrl, "首頁-下次再買-", null));
                        // Publishing happens only when a book was pending, so repeated events with
                        // an already-consumed bookToOpen change nothing.
                        model.publishState();
                    }
                }
                break;
            }
        }
    }
}
