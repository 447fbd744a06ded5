/*
 * Routes LiveData changes from several screens to their owners. The int type fixed at construction
 * chooses both how the incoming value is cast and what the target is. Most branches write the
 * value into the target view model's lazily created state and then call publishState. Type 0
 * instead forwards a TextDialogFragment's chosen actions to RecommendFragment's view model. A type
 * paired with the wrong target or value fails with ClassCastException on the first change.
 */
package app.home.recommend;

import androidx.lifecycle.Observer;

import app.bookcase2.BookcaseViewModel2;
import app.booklist2.BookListViewModel;
import app.booknote.NoteCategoryViewModel;
import app.book.dialog.OpenBookViewModel;
import app.content.StateViewModel;
import app.dialog.TextDialogViewModel;
import app.push.PushViewModel;

import java.util.List;

import tw.com.dordalor.app.books_ebook_android.activity.media_viewer.MediaViewerActivity;
import tw.com.dordalor.app.books_ebook_android.activity.media_viewer.MediaViewerViewModel2;
import tw.com.dordalor.app.books_ebook_android.model.ActionVO;
import tw.com.dordalor.app.books_ebook_android.model.BookNoteCrossCountVO;
import tw.com.dordalor.app.books_ebook_android.model.MediaViewerVO;

/**
 * Observer shared by several screens; {@code type} selects how the target handles the value.
 */
@SuppressWarnings("all")
public final class RecommendCallback implements Observer {
    /**
     * Values 0 to 4 select the matching branches below; any other value takes the media viewer
     * branch.
     */
    public final int type;
    public final Object target;

    public RecommendCallback(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(Object data) {
        switch (type) {
            case 0:
                // Both the accepted and the cancelled action are forwarded, each only when
                // non-null for this fragment. RecommendViewModel.handleAction acts only on the
                // go-to-intro action, so a cancel changes no state there.
                TextDialogViewModel.Events events = (TextDialogViewModel.Events) data;
                RecommendFragment fragment = (RecommendFragment) target;
                ActionVO accepted = events.acceptAction.getContentForOwner(fragment);
                if (accepted != null) {
                    fragment.getViewModel().handleAction(accepted);
                }
                ActionVO cancelled = events.cancelAction.getContentForOwner(fragment);
                if (cancelled != null) {
                    fragment.getViewModel().handleAction(cancelled);
                }
                break;
            case 1:
                // The push message ids go into PushData.liveData and are published in the same
                // step.
                List messageIds = (List) data;
                PushViewModel pushViewModel = (PushViewModel) this.target;
                ((PushViewModel.PushData) pushViewModel.lazyState.getValue()).liveData.setContent(messageIds);
                pushViewModel.publishState();
                break;
            case 2:
                // Of the note counts, only crossCount is kept, stored as the bookmark count.
                BookNoteCrossCountVO bookNoteCrossCountVO = (BookNoteCrossCountVO) data;
                NoteCategoryViewModel noteCategoryViewModel = (NoteCategoryViewModel) this.target;
                ((NoteCategoryViewModel.NoteCounts) noteCategoryViewModel.lazyState.getValue()).bookmarkCounts.setContent(bookNoteCrossCountVO.crossCount);
                noteCategoryViewModel.publishState();
                break;
            case 3:
                Integer listSize = (Integer) data;
                BookListViewModel bookListViewModel = (BookListViewModel) this.target;
                bookListViewModel.updateCountLabel();
                break;
            case 4:
                Integer recentGetBooksCountBookCase = (Integer) data;
                BookcaseViewModel2 bookcaseViewModel = (BookcaseViewModel2) this.target;
                ((BookcaseViewModel2.UiState) bookcaseViewModel.lazyState.getValue()).myBookCountEvent.setContent(recentGetBooksCountBookCase);
                bookcaseViewModel.publishState();
                break;
            default:
                // Any type outside 0 to 4 lands here. The media viewer event is copied into the
                // activity's own view model state only when the open-book state holds one for this
                // activity. publishState runs only in that case.
                OpenBookViewModel.ViewState viewState = (OpenBookViewModel.ViewState) data;
                MediaViewerActivity mediaViewerActivity = (MediaViewerActivity) this.target;
                MediaViewerVO mediaViewerVO = viewState.mediaViewer.getContentForOwner(mediaViewerActivity);
                if (mediaViewerVO != null) {
                    StateViewModel mediaViewerViewModel = mediaViewerActivity.getViewModel();
                    MediaViewerViewModel2.MediaViewerState state =
                            (MediaViewerViewModel2.MediaViewerState) mediaViewerViewModel.lazyState.getValue();
                    state.mediaViewerEvent.setContent(mediaViewerVO);
                    mediaViewerViewModel.publishState();
                }
                break;
        }
    }
}
