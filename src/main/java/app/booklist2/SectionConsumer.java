package app.booklist2;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Ends the loading of the section when its request fails: loading off and the error message
 * shown. A completed request is handled by its completion action.
 */
public final class SectionConsumer implements Consumer<Throwable> {
    public final int kind;
    public final BookListViewModel viewModel;

    public SectionConsumer(int kind, BookListViewModel viewModel) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Throwable error) {
        FreeBookConsumer.showLoadError(viewModel, error);
    }
}
