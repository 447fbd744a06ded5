package handlers;

import androidx.lifecycle.MutableLiveData;

import app.booklist2.BookListViewModel;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Takes the count of every book of the list (no category filter) into the view model's
 * totalCount and refreshes the count text once the counts it needs have arrived.
 */
public final class AllCountConsumer implements Consumer<Integer> {
    public final int kind;
    public final BookListViewModel viewModel;

    public AllCountConsumer(int kind, BookListViewModel viewModel) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Integer count) {
        viewModel.totalCount = new MutableLiveData<>(count);
        CountResultConsumer.updateWhenReady(viewModel);
    }
}
