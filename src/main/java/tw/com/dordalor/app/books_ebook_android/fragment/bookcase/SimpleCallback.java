/*
 * A CompletableObserver whose callbacks do nothing, used when fetchBook and the single-book log
 * need a subscriber without handling completion or errors.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.bookcase;

import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.disposables.Disposable;

public final class SimpleCallback implements CompletableObserver {

    @Override
    public final void onComplete() {
        String key = BookcaseViewModel.KEY_BOOK_ID_SELECTOR;
    }

    @Override
    public final void onError(Throwable throwable) {
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }
}
