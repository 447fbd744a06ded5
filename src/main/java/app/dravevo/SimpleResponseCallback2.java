/*
 * Turns a CMS API result into a Completable signal: success completes the emitter and ignores the
 * response body, while a failure goes to onError with the original throwable.
 */
package app.dravevo;

import io.reactivex.rxjava3.internal.operators.completable.CompletableCreate;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import tw.com.dordalor.lib_cms_api.CmsApiCallback;
import tw.com.dordalor.lib_cms_api.response.BaseResponseBody;

public final class SimpleResponseCallback2 extends CmsApiCallback {
    public final CompletableEmitter callback;

    public SimpleResponseCallback2(CompletableEmitter actionCallback) {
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
