/*
 * Coroutine whose outcome is reported to an RxJava CompletableEmitter: completion calls
 * onComplete, cancellation or failure calls tryOnError. Errors the emitter cannot take go to
 * ErrorPlugins.onError unless they are CancellationException; if the plugin throws, its error is
 * added as suppressed and the original goes to this context's coroutine exception handler.
 */
package app.work;

import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;

import io.reactivex.rxjava3.internal.operators.completable.CompletableCreate;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;


import plugins.ErrorPlugins;

import kotlin.ExceptionsKt;

public final class CallbackContinuation extends AbstractCoroutine {
    public final CompletableEmitter callback;

    public CallbackContinuation( CoroutineContext coroutineContext, CompletableEmitter emitter ) {
        // false and true mean no parent job is attached from the context and the coroutine starts
        // active.
        super(coroutineContext, false, true);
        this.callback = emitter;
    }

    @Override
    public final void onCancelled(Throwable error, boolean handled) {
        try {
            // tryOnError returns false when the downstream has already been disposed, leaving the
            // error undelivered.
            if (((CompletableEmitter) this.callback).tryOnError(error)) {
                return;
            }
        } catch (Throwable suppressed) {
            ExceptionsKt.addSuppressed(error, suppressed);
        }
        if (!(error instanceof CancellationException)) {
            try {
                ErrorPlugins.onError(error);
            } catch (Throwable pluginError) {
                ExceptionsKt.addSuppressed(error, pluginError);
                CoroutineExceptionHandlerKt.handleCoroutineException(getContext(), error);
            }
        }
    }

    @Override
    public final void onCompleted(Object value) {
        // A throw while signalling completion gets the same reporting as an undelivered
        // cancellation error.
        try {
            ((CompletableEmitter) this.callback).onComplete();
        } catch (Throwable error) {
            if (!(error instanceof CancellationException)) {
                try {
                    ErrorPlugins.onError(error);
                } catch (Throwable pluginError) {
                    ExceptionsKt.addSuppressed(error, pluginError);
                    CoroutineExceptionHandlerKt.handleCoroutineException(getContext(), error);
                }
            }
        }
    }
}
