/*
 * Adapts a CMS call whose response carries nothing needed into a Completable. Any success
 * completes the emitter without looking at the response, and a failure passes the throwable to
 * onError.
 */
package app.sso;

import io.reactivex.rxjava3.core.CompletableEmitter;
import tw.com.dordalor.lib_cms_api.CmsApiCallback;
import tw.com.dordalor.lib_cms_api.response.SimpleResponse;

public final class SimpleResponseHandler extends CmsApiCallback<SimpleResponse> {

    public final CompletableEmitter callback;

    public SimpleResponseHandler(CompletableEmitter callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Throwable t) {
        callback.onError(t);
    }

    @Override
    public void onSuccess(SimpleResponse response) {
        callback.onComplete();
    }
}
