package tw.com.dordalor.app.books_ebook_android.fragment.book_intro;

public final class RetryRunnable implements Runnable {
    public final LoadCallback callback;

    public RetryRunnable(LoadCallback callback) {
        this.callback = callback;
    }

    /**
     * While the book still qualifies for the shelf request, retry up to maxRetries times, then
     * show an error. Once it no longer qualifies, show a message and run handleBookAction again.
     */
    @Override
    public final void run() {
        if (callback.viewModel.canRetrySubscribe()) {
            if (callback.viewModel.retryCount < callback.viewModel.maxRetries) {
                callback.viewModel.retryCount++;
                callback.viewModel.addToSubscriptionShelf();
                return;
            } else {
                ((BookIntroViewModel.UiState) callback.viewModel.getState()).messageEvent
                        .setContent(callback.viewModel.getApplication().getString(2131951921));
                callback.viewModel.publishState();
            }
        } else {
            ((BookIntroViewModel.UiState) callback.viewModel.getState()).messageEvent
                    .setContent(callback.viewModel.getApplication().getString(2131951816));
            callback.viewModel.publishState();
            callback.viewModel.handleBookAction();
        }
        // The retry path returns before this, so the count carries across attempts until retrying
        // stops.
        callback.viewModel.retryCount = 0;

    }
}
