/*
 * Same bridge as SimpleResponseHandler: any SimpleResponse success completes the wrapped
 * CompletableEmitter without reading the body, and onFailure passes the Throwable to onError so
 * the Completable fails with it.
 */
package app.dravevo;

import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.internal.operators.completable.CompletableCreate;
import io.reactivex.rxjava3.core.Completable;
import tw.com.dordalor.lib_cms_api.CmsApiCallback;
import tw.com.dordalor.lib_cms_api.response.SimpleResponse;

public final class SimpleResponseNotifier extends CmsApiCallback<SimpleResponse> {
    public final CompletableEmitter callback;

    public SimpleResponseNotifier(CompletableEmitter callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(SimpleResponse data) {
        callback.onComplete();
    }

    @Override
    public final void onFailure(Throwable error) {
        callback.onError(error);
    }
}
