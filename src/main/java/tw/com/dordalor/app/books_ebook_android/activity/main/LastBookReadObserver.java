package tw.com.dordalor.app.books_ebook_android.activity.main;

import android.util.Log;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import tw.com.dordalor.app.books_ebook_android.model.OpenBookVO;

/**
 * Receives the book that was being read when the app last closed and asks the main screen to
 * open it again. A book that is no longer on the device fails the load and is left closed.
 */
public final class LastBookReadObserver implements SingleObserver<Object> {
    public final MainActivityViewModel viewModel;
    public final String bookId;

    public LastBookReadObserver(MainActivityViewModel viewModel, String bookId) {
        this.viewModel = viewModel;
        this.bookId = bookId;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(Object book) {
        viewModel.openBook(new OpenBookVO(bookId, null, false));
    }

    @Override
    public void onError(Throwable e) {
        Log.w(MainActivityViewModel.TAG, "last book read " + bookId + " not loaded", e);
    }
}
