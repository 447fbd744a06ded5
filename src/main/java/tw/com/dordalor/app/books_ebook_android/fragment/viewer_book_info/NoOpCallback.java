/*
 * Completion observer that ignores subscription, completion and errors, for read-status writes
 * whose result nobody waits on.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.viewer_book_info;

import io.reactivex.rxjava3.core.CompletableObserver;

import io.reactivex.rxjava3.disposables.Disposable;

public final class NoOpCallback implements CompletableObserver {

    @Override
    public final void onSubscribe(Disposable d) {
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onError(Throwable e) {
    }
}
