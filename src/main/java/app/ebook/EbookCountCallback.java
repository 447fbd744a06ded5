package app.ebook;

import androidx.lifecycle.LiveData;
import app.bookcase2.BookcaseViewModel2;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Takes the count that the membership home's query of the books open to read hands back (kind 4, BookcaseViewModel2)
 * and moves the view model's observer onto it, as the other count callbacks of that view model do.
 */
public final class EbookCountCallback implements Consumer {
    public final int kind;
    public final Object target;

    public EbookCountCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object value) {
        LiveData liveData = (LiveData) value;
        BookcaseViewModel2 viewModel = (BookcaseViewModel2) this.target;
        if (viewModel.ebookCount != null) {
            viewModel.ebookCount.removeObserver(viewModel.ebookCountObserver);
        }
        viewModel.ebookCount = liveData;
        liveData.observeForever(viewModel.ebookCountObserver);
    }
}
