package dispatch;

import androidx.lifecycle.Observer;

import java.util.List;

import tw.com.dordalor.app.books_ebook_android.fragment.bookcase.BookcaseViewModel;
import tw.com.dordalor.app.books_ebook_android.model.CategoryVO;

/**
 * Observer of the bookcase's categories. Kind 7 (the only one) hands each new category list to the
 * bookcase's state and publishes it.
 */
public final class CountSubscriptionCallback implements Observer<Object> {
    public final int kind;
    public final Object target;

    public CountSubscriptionCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onChanged(Object value) {
        BookcaseViewModel viewModel = (BookcaseViewModel) target;
        viewModel.getState().categories.setContent((List<CategoryVO>) value);
        viewModel.publishState();
    }
}
