/*
 * Reports outcomes only as a message on the intro model. Completion posts books_fetch_failed, an
 * error posts book_open_failed, and each is followed by publishState so the fragment shows it.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.book_intro;

import tw.com.dordalor.app.books_ebook_android.R;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.disposables.Disposable;

public final class ErrorCallback implements CompletableObserver {
    public final BookIntroViewModel viewModel;

    public ErrorCallback(BookIntroViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onSubscribe(Disposable d) {

    }

    @Override
    public final void onComplete() {
        ((BookIntroViewModel.UiState) viewModel.getState()).messageEvent.setContent(
                viewModel.getApplication().getString(R.string.books_fetch_failed));
        viewModel.publishState();
    }

    @Override
    public final void onError(Throwable e) {
        ((BookIntroViewModel.UiState) viewModel.getState()).messageEvent.setContent(
                viewModel.getApplication().getString(R.string.book_open_failed));
        viewModel.publishState();
    }
}
