/*
 * Serves as the observer for the reading start and end log requests made by the viewer activity
 * and its view model; because onError is implemented, failures stop here instead of reaching
 * RxJavaPlugins.
 */
package tw.com.dordalor.app.books_ebook_android.activity.epub_viewer;

import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.disposables.Disposable;


// Ignores the outcome of the reading record request.
public final class PrivaDexCallback implements CompletableObserver {
    public PrivaDexCallback() {
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onError(Throwable e) {
    }
}
