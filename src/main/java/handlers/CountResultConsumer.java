package handlers;

import androidx.lifecycle.MutableLiveData;

import app.booklist2.BookListViewModel;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Takes the count of the books that match the selected categories into the view model's
 * categoryCount and refreshes the count text once the counts it needs have arrived.
 */
public final class CountResultConsumer implements Consumer<Integer> {
    public final int kind;
    public final BookListViewModel viewModel;

    public CountResultConsumer(int kind, BookListViewModel viewModel) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Integer count) {
        viewModel.categoryCount = new MutableLiveData<>(count);
        updateWhenReady(viewModel);
    }

    /** updateCountText reads totalCount, and categoryCount too while categories are selected. */
    static void updateWhenReady(BookListViewModel viewModel) {
        if (viewModel.totalCount != null
                && (viewModel.selectedCategories.isEmpty() || viewModel.categoryCount != null)) {
            viewModel.updateCountText();
        }
    }
}
