package app.dispatch;

import io.reactivex.rxjava3.disposables.Disposable;
import reactive.Callback;

public final class EmptyObserver implements Callback {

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
