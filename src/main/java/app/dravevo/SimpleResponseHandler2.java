/*
 * Adapts a CMS API callback to a Completable emitter. onSuccess completes the emitter no matter
 * what the body holds, and onFailure forwards the throwable as the error.
 */
package app.dravevo;

import io.reactivex.rxjava3.internal.operators.completable.CompletableCreate;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import tw.com.dordalor.lib_cms_api.CmsApiCallback;
import tw.com.dordalor.lib_cms_api.response.BaseResponseBody;

public final class SimpleResponseHandler2 extends CmsApiCallback {
    public final CompletableEmitter callback;

    public SimpleResponseHandler2(CompletableEmitter actionCallback) {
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
