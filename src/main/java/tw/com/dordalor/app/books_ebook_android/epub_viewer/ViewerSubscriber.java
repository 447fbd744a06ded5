/*
 * Observer for savePrivaDex's action-log write; its three callbacks have empty bodies, so
 * completion and errors end here with no further effect.
 */
package tw.com.dordalor.app.books_ebook_android.epub_viewer;

import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.disposables.Disposable;


public final class ViewerSubscriber implements CompletableObserver {
    @Override
    public final void onComplete() {
    }

    @Override
    public final void onError(Throwable cause) {
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }
}
