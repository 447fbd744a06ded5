/*
 * Adapts a CMS API callback to RxJava by forwarding each result or error to whichever one of two
 * emitters was supplied at construction. Each constructor sets exactly one emitter and leaves the
 * other null, and both handlers check the single emitter first.
 */
package app.dravevo;

import io.reactivex.rxjava3.internal.operators.completable.CompletableCreate;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import tw.com.dordalor.lib_cms_api.CmsApiCallback;
import tw.com.dordalor.lib_cms_api.response.BaseResponseBody;
import tw.com.dordalor.lib_cms_api.response.SimpleResponse;
import io.reactivex.rxjava3.core.SingleEmitter;

/**
 * Passes a CMS result or failure on to a completion callback, or, when built with an emitter, the
 * SimpleResponse to that emitter.
 */
public final class SimpleResponseCallback extends CmsApiCallback {
    public final CompletableEmitter callback;

    /**
     * A non-null value here selects single mode for both handlers, so the completable field is
     * used only when this is null.
     */
    public final SingleEmitter emitter;
    
    public SimpleResponseCallback(final CompletableEmitter callback) {
        this.callback = callback;
        this.emitter = null;
    }

    public SimpleResponseCallback(SingleEmitter observerEmitter) {
        this.callback = null;
        this.emitter = observerEmitter;
    }
    
    @Override
    public final void onFailure(final Throwable error) {
        if (emitter != null) {
            emitter.onError(error);
            return;
        }
        // Reached only when the single emitter is null, which holds only for the completable
        // constructor.
        this.callback.onError(error);
    }
    
    @Override
    public final void onSuccess(final BaseResponseBody baseResponseBody) {
        if (emitter != null) {
            // The cast throws ClassCastException if the body is not a SimpleResponse.
            emitter.onSuccess((SimpleResponse) baseResponseBody);
            return;
        }
        final CompletableEmitter callback = (CompletableEmitter)this.callback;
        // In completable mode the response body is dropped and only completion is signalled.
        callback.onComplete();
    }
}
