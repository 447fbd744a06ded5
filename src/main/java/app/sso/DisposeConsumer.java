/*
 * A CompletableSource that completes each subscriber at once, doing no work.
 */
package app.sso;

import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.CompletableSource;

public final class DisposeConsumer implements CompletableSource {

    @Override
    public void subscribe(CompletableObserver observer) {
        observer.onComplete();
    }
}
