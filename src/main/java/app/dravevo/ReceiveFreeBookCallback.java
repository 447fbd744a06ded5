/*
 * Bridges a CMS API callback to an RxJava Completable emitter: any successful response completes
 * the emitter without reading the body, and any failure is passed on unchanged through onError.
 */
package app.dravevo;

import io.reactivex.rxjava3.internal.operators.completable.CompletableCreate;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import tw.com.dordalor.lib_cms_api.CmsApiCallback;
import tw.com.dordalor.lib_cms_api.response.BaseResponseBody;

public final class ReceiveFreeBookCallback extends CmsApiCallback {
    public final CompletableEmitter callback;

    public ReceiveFreeBookCallback(CompletableEmitter actionCallback) {
        this.callback = actionCallback;
    }

    @Override
    public final void onSuccess(BaseResponseBody baseResponseBody) {
        this.callback.onComplete();
    }

    @Override
    public final void onFailure(Throwable error) {
        this.callback.onError(error);
    }

}
