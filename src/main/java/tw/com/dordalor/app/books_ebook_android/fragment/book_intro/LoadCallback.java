/*
 * Receives the result of addToSubscriptionShelf on the main thread. Success starts the workers and
 * schedules RetryRunnable 500 ms later on the model's main handler; failure posts
 * book_open_failed.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.book_intro;

import tw.com.dordalor.app.books_ebook_android.R;
import app.background.WorkerHolder;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.disposables.Disposable;

public final class LoadCallback implements CompletableObserver {
    public final BookIntroViewModel viewModel;

    public LoadCallback(BookIntroViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onSubscribe(Disposable d) {

    }

    @Override
    public final void onComplete() {
        WorkerHolder.start(viewModel.getApplication());
        // retryCount is not touched here; RetryRunnable increments it and resets it.
        viewModel.mainHandler.postDelayed(new RetryRunnable(this), 500L);
    }

    @Override
    public final void onError(Throwable e) {
        ((BookIntroViewModel.UiState) viewModel.getState()).messageEvent
                .setContent(viewModel.getApplication().getString(R.string.book_open_failed));
        viewModel.publishState();
    }
}
