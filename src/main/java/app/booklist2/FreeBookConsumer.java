package app.booklist2;

import io.reactivex.rxjava3.functions.Consumer;

import tw.com.dordalor.app.books_ebook_android.R;

/**
 * Ends the loading of the free books when its request fails: loading off and the error message
 * shown. A completed request is handled by its completion action.
 */
public final class FreeBookConsumer implements Consumer<Throwable> {
    public final int kind;
    public final BookListViewModel viewModel;

    public FreeBookConsumer(BookListViewModel viewModel) {
        this.kind = 0;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Throwable error) {
        showLoadError(viewModel, error);
    }

    /** On a failed request: loading off, the error message shown, the state published. */
    static void showLoadError(BookListViewModel viewModel, Throwable error) {
        if (error != null) {
            BookListViewModel.State state = (BookListViewModel.State) viewModel.getState();
            state.loading.set(Boolean.FALSE);
            state.message.set(viewModel.getContext().getString(R.string.error_message_default));
            viewModel.publishState();
        }
    }
}
