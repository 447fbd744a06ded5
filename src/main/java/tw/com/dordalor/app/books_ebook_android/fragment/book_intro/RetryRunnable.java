/*
 * Runs on the model's main handler after a successful shelf add. It adds again while
 * canRetrySubscribe still holds, gives up after maxRetries, or reports success and reruns the book
 * action.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.book_intro;

import tw.com.dordalor.app.books_ebook_android.R;

public final class RetryRunnable implements Runnable {
    public final LoadCallback callback;

    public RetryRunnable(LoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (callback.viewModel.canRetrySubscribe()) {
            // Example: starting at 0, five more adds run as retryCount goes from 1 to 5. The next
            // run finds 5, shows book_open_failed and resets the count to 0.
            if (callback.viewModel.retryCount < callback.viewModel.maxRetries) {
                callback.viewModel.retryCount++;
                callback.viewModel.addToSubscriptionShelf();
                return;
            } else {
                ((BookIntroViewModel.UiState) callback.viewModel.getState()).messageEvent
                        .setContent(callback.viewModel.getApplication().getString(R.string.book_open_failed));
                callback.viewModel.publishState();
            }
        } else {
            ((BookIntroViewModel.UiState) callback.viewModel.getState()).messageEvent
                    .setContent(callback.viewModel.getApplication().getString(R.string.book_intro_added_to_bookcase));
            callback.viewModel.publishState();
            callback.viewModel.handleBookAction();
        }
        callback.viewModel.retryCount = 0;

    }
}
