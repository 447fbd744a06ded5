package app.dispatch;

import tw.com.dordalor.app.books_ebook_android.R;
import androidx.lifecycle.Observer;

import java.util.List;

import ui.recentlyread.RecentlyReadViewModel;
import viewer.ViewerFragment;

import tw.com.dordalor.app.books_ebook_android.model.BookVO;

import tw.com.dordalor.app.books_ebook_android.fragment.archive_manage.ArchiveManageViewModel;

/**
 * An observer built with a kind like the other kinded callbacks. Kind 5: the archive screen's
 * count of archived books, shown as the search result count text. Kind 3: the recently-read
 * list's books. Kind 1: the fixed-layout bar's chapter title (ViewerFragment's subtitleData).
 */
public final class BookCallback implements Observer<Object> {
    public final int kind;
    public final Object target;

    public BookCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 1:
                // The fixed-layout bar's chapter line (its page line is UiEventObserver's kind 1).
                ((ViewerFragment) target).binding.timeView.setText((String) value);
                return;
            case 3: {
                // The recently-read list: the mapped books go to the screen's list event.
                RecentlyReadViewModel viewModel = (RecentlyReadViewModel) target;
                ((RecentlyReadViewModel.BookEvents) viewModel.getState()).bookListEvent.setContent((List<BookVO>) value);
                viewModel.publishState();
                return;
            }
            case 5: {
                ArchiveManageViewModel viewModel = (ArchiveManageViewModel) target;
                ((ArchiveManageViewModel.UiState) viewModel.getState()).countText.setContent(viewModel.getContext().getString(R.string.search_result_count, (Integer) value));
                viewModel.publishState();
                return;
            }
        }
    }
}
