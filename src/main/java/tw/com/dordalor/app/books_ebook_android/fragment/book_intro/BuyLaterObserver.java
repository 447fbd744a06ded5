/*
 * Turns the result of adding the intro's book to the next-buy list into a one-shot message on the
 * view model's state: a fixed added text on success, otherwise the error's own message, with a
 * generic failure text as a fallback.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.book_intro;

import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * The result of adding the intro's book to the next-buy list: a message either way.
 */
public final class BuyLaterObserver implements CompletableObserver {
    public final BookIntroViewModel viewModel;

    public BuyLaterObserver(BookIntroViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * The disposable is not kept, so this observer cannot cancel the operation.
     */
    @Override
    public final void onSubscribe(Disposable d) {
    }

    @Override
    public final void onComplete() {
        ((BookIntroViewModel.UiState) viewModel.getState()).messageEvent.setContent(
                viewModel.getApplication().getString(tw.com.dordalor.app.books_ebook_android.R.string.book_added_to_next_buy));
        // Publishing comes after setting the content, so the published state carries the message.
        viewModel.publishState();
    }

    @Override
    public final void onError(Throwable e) {
        // A null or empty error message falls back to the operation-unsuccessful string.
        String message = e.getMessage();
        ((BookIntroViewModel.UiState) viewModel.getState()).messageEvent.setContent(message == null || message.isEmpty()
                ? viewModel.getApplication().getString(tw.com.dordalor.app.books_ebook_android.R.string.operation_unsuccessful) : message);
        viewModel.publishState();
    }
}
