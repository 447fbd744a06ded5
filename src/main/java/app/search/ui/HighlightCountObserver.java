package app.search.ui;

import androidx.lifecycle.Observer;

import app.bookcase2.BookcaseViewModel2;
import app.booknote.NoteCategoryViewModel;
import app.dialog.TextDialogViewModel;

import tw.com.dordalor.app.books_ebook_android.fragment.archive_manage.ArchiveManageFragment;
import tw.com.dordalor.app.books_ebook_android.model.ActionVO;

import tw.com.dordalor.app.books_ebook_android.model.BookNoteCrossCountVO;

/**
 * Observer shared by several screens; {@code type} selects how the target handles the value.
 * Type 1: the archive page's text dialog, whose answer goes to the page's view model.
 * Type 2: the highlight count of NoteCategoryViewModel.
 * Type 3: BookcaseViewModel2's count of the membership home's video query, for its video card.
 */
public final class HighlightCountObserver implements Observer {
    public final int type;
    public final Object target;

    public HighlightCountObserver(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(Object data) {
        switch (type) {
            case 1: {
                TextDialogViewModel.Events events = (TextDialogViewModel.Events) data;
                ArchiveManageFragment fragment = (ArchiveManageFragment) target;
                // onUnhideConfirmed acts on the confirmation only.
                ActionVO first = events.positiveAction.consume(fragment);
                if (first != null) {
                    fragment.getViewModel().onUnhideConfirmed(first);
                }
                ActionVO second = events.negativeAction.consume(fragment);
                if (second != null) {
                    fragment.getViewModel().onUnhideConfirmed(second);
                }
                break;
            }
            case 3: {
                Integer count = (Integer) data;
                BookcaseViewModel2 viewModel = (BookcaseViewModel2) target;
                ((BookcaseViewModel2.UiState) viewModel.lazyState.getValue()).myVideoCountEvent.post(count);
                viewModel.publishState();
                break;
            }
            case 2:
            default:
                BookNoteCrossCountVO counts = (BookNoteCrossCountVO) data;
                NoteCategoryViewModel viewModel = (NoteCategoryViewModel) target;
                // CrossCountVoMapper puts the note count in crossCount.
                viewModel.getState().highlightCounts.setContent(counts.crossCount);
                viewModel.publishState();
                break;
        }
    }
}
