/*
 * Completable observer that ignores every signal it receives: the subscription, completion and any
 * error are all discarded without action.
 */
package app.dispatch;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.CompletableObserver;

public final class EmptyObserver implements CompletableObserver {

    @Override
    public final void onComplete() {
        // Intentional no-op observer.
    }

    @Override
    public final void onError(final Throwable throwable) {
        // Intentional no-op observer.
    }

    @Override
    public final void onSubscribe(final Disposable disposable) {
        // Intentional no-op observer.
    }
}
