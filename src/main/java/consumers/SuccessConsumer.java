package consumers;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import app.book2.CompatBookEntity;
import app.dispatch.ObserverDispatcher;

import io.reactivex.rxjava3.functions.Consumer;

import tw.com.dordalor.app.books_ebook_android.fragment.book_intro.BookIntroViewModel;
import tw.com.dordalor.app.books_ebook_android.model.BookVO;

/**
 * A consumer built with a kind like the other kinded callbacks. Kind 4: the book intro's stored
 * book record (BookRequestTask's LiveData) becomes the view model's bookLiveData, as BookVO, and
 * its record observer (ObserverDispatcher kind 4) updates the buttons on each change.
 */
public final class SuccessConsumer implements Consumer<Object> {
    public final int kind;
    public final Object target;

    public SuccessConsumer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object value) {
        if (kind == 4) {
            BookIntroViewModel viewModel = (BookIntroViewModel) target;
            LiveData<CompatBookEntity> records = (LiveData<CompatBookEntity>) value;
            viewModel.bookLiveData = Transformations.map(records,
                    record -> record == null ? null : BookVO.fromRecord(viewModel.getApplication(), record.toBook()));
            viewModel.bookLiveData.observeForever(viewModel.bookObserver = new ObserverDispatcher(4, viewModel));
        }
    }
}
