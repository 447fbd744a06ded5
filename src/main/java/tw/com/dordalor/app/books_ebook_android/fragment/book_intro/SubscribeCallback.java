/*
 * Receives the purchase result from handleBookAction on the main thread.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.book_intro;

import tw.com.dordalor.app.books_ebook_android.R;
import app.background.WorkerHolder;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.disposables.Disposable;

public final class SubscribeCallback implements CompletableObserver {
    public final BookIntroViewModel viewModel;

    public SubscribeCallback(BookIntroViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onSubscribe(Disposable d) {

    }

    @Override
    public final void onComplete() {
        // No message is shown here. updateUi shows subscribe_success and clears the flag once a
        // record is present.
        viewModel.subscribeSuccessPending = true;
        WorkerHolder.start(viewModel.getApplication());
    }

    @Override
    public final void onError(Throwable e) {
        String localizedMessage = e.getMessage();
        // Uses the exception's message when it has text; a null or empty message falls back to
        // subscribe_failed.
        String message = localizedMessage == null || "".equals(localizedMessage) ?
                viewModel.getApplication().getString(R.string.subscribe_failed) :
                localizedMessage;
        ((BookIntroViewModel.UiState) viewModel.getState()).messageEvent.setContent(message);
        viewModel.publishState();
    }
}
