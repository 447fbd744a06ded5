/*
 * Adapts a CMS API callback to an RxJava Completable: failures are passed to onError, and every
 * success calls onComplete without looking at the body.
 */
package app.dravevo;

import io.reactivex.rxjava3.internal.operators.completable.CompletableCreate;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import tw.com.dordalor.lib_cms_api.CmsApiCallback;
import tw.com.dordalor.lib_cms_api.response.BaseResponseBody;

public final class SimpleResponseCallbackC extends CmsApiCallback {
    public final CompletableEmitter callback;

    public SimpleResponseCallbackC(final CompletableEmitter callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(final Throwable error) {
        this.callback.onError(error);
    }

    @Override
    public final void onSuccess(final BaseResponseBody baseResponseBody) {
        // No cast is applied to the body, so a success of any response type completes the emitter.
        final CompletableEmitter callback = (CompletableEmitter)this.callback;
        callback.onComplete();
    }
}
