package handlers;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import io.reactivex.rxjava3.functions.Consumer;

import tw.com.dordalor.app.books_ebook_android.fragment.bookcase.BookcaseViewModel;

/**
 * Takes the bookcase's read lists (kind 5, the only one) into a new readListSource, which the
 * read-list observer keeps observed; the old source is left first.
 */
public final class ReadListConsumer implements Consumer<Object> {
    public final int kind;
    public final Object target;

    public ReadListConsumer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object value) {
        BookcaseViewModel viewModel = (BookcaseViewModel) target;
        LiveData old = viewModel.readListSource;
        if (old != null) {
            old.removeObserver(viewModel.readListObserver);
        }
        LiveData source = new MutableLiveData<>((List) value);
        viewModel.readListSource = source;
        source.observeForever(viewModel.readListObserver);
    }
}
