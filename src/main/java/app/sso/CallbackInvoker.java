package app.sso;

import kotlin.jvm.internal.Intrinsics;

import reactive.Callback;
import reactive.CallbackDispatcher;

/**
 * Completes each dispatched callback at once; a null callback throws.
 */
public final class CallbackInvoker implements CallbackDispatcher {
    @Override
    public final void dispatch(Callback callback) {
        Intrinsics.checkNotNullParameter(callback, "obj");
        callback.complete();
    }
}
