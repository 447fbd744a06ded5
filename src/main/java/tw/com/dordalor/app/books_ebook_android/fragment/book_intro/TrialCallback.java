/*
 * Receives the trial request result from handleBookAction on the main thread.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.book_intro;

import tw.com.dordalor.app.books_ebook_android.R;
import app.background.WorkerHolder;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.disposables.Disposable;

public final class TrialCallback implements CompletableObserver {
    public final BookIntroViewModel viewModel;

    public TrialCallback(BookIntroViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onSubscribe(Disposable d) {

    }

    @Override
    public final void onComplete() {
        // updateUi logs the action, opens the book and clears this flag once a record is present.
        viewModel.trialSuccessPending = true;
        WorkerHolder.start(viewModel.getApplication());
    }

    @Override
    public final void onError(final Throwable e) {
        ((BookIntroViewModel.UiState) viewModel.getState()).messageEvent.setContent(
                viewModel.getApplication().getString(R.string.trial_failed));
        // Failure shows trial_failed and leaves trialSuccessPending unset.
        viewModel.publishState();
    }
}
