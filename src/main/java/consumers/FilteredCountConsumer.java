package consumers;

import androidx.lifecycle.LiveData;

import io.reactivex.rxjava3.functions.Consumer;

import tw.com.dordalor.app.books_ebook_android.fragment.bookcase.BookcaseViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.archive_manage.ArchiveManageViewModel;

/**
 * Takes the bookcase's filtered book count source (kind 8) or the archive screen's (kind 4): the count display
 * observer leaves the old source before it observes the new one, as the total count does.
 */
public final class FilteredCountConsumer implements Consumer<Object> {
    public final int kind;
    public final Object target;

    public FilteredCountConsumer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object value) {
        if (kind == 4) {
            // The archive screen's count of archived books, observed by its count observer.
            LiveData<Integer> source = (LiveData<Integer>) value;
            ArchiveManageViewModel viewModel = (ArchiveManageViewModel) target;
            if (viewModel.selectedCount != null) {
                viewModel.selectedCount.removeObserver(viewModel.countObserver);
            }
            viewModel.selectedCount = source;
            source.observeForever(viewModel.countObserver);
            return;
        }
        LiveData<Integer> source = (LiveData<Integer>) value;
        BookcaseViewModel viewModel = (BookcaseViewModel) target;
        LiveData<Integer> old = viewModel.countSource;
        if (old != null) {
            old.removeObserver(viewModel.countDisplayObserver);
        }
        viewModel.countSource = source;
        source.observeForever(viewModel.countDisplayObserver);
    }
}
