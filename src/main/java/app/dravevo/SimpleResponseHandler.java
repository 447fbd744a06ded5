/*
 * Adapts a CMS callback that carries only a SimpleResponse to an RxJava CompletableEmitter: the
 * body is discarded and success completes, while a failure errors the Completable with the same
 * Throwable.
 */
package app.dravevo;

import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.internal.operators.completable.CompletableCreate;
import io.reactivex.rxjava3.core.Completable;
import tw.com.dordalor.lib_cms_api.response.SimpleResponse;

public final class SimpleResponseHandler extends tw.com.dordalor.lib_cms_api.CmsApiCallback<SimpleResponse> {
    public final CompletableEmitter callback;

    public SimpleResponseHandler(CompletableEmitter callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(SimpleResponse responseData) {
        callback.onComplete();
    }

    @Override
    public final void onFailure(Throwable error) {
        callback.onError(error);
    }
}
