package consumers;

import androidx.lifecycle.LiveData;

import io.reactivex.rxjava3.functions.Consumer;

import tw.com.dordalor.app.books_ebook_android.fragment.bookcase.BookcaseViewModel;

/**
 * Takes the bookcase's filtered book count source (kind 8, the only one): the count display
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
