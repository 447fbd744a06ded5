/*
 * Completable source that finishes at once: each subscriber gets onComplete immediately, and a
 * null observer fails the not-null check first.
 */
package app.sso;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.CompletableSource;

public final class CallbackInvoker implements CompletableSource {
    @Override
    public final void subscribe(CompletableObserver callback) {
        Intrinsics.checkNotNullParameter(callback, "obj");
        callback.onComplete();
    }
}
