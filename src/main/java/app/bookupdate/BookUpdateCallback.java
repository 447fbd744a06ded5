package app.bookupdate;

import app.book.dialog.OpenBookViewModel;

import android.util.Log;

import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Observes the store of a declined book update (BookUpdateSource) for the open-book dialog. The
 * subscription is held by the view model, so it ends with the dialog.
 */
public final class BookUpdateCallback implements CompletableObserver {
    public final OpenBookViewModel viewModel;

    public BookUpdateCallback(OpenBookViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        this.viewModel.disposables.add(disposable);
    }

    @Override
    public final void onComplete() {
        // Nothing to show: the stored version only stops the next prompt.
    }

    @Override
    public final void onError(Throwable throwable) {
        // The book opens anyway; the prompt only comes again next time.
        Log.w("BookUpdateCallback", "The declined update could not be stored.", throwable);
    }
}
