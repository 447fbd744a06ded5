/*
 * Bridges a CMS API callback for the app version info request into an RxJava SingleEmitter: a
 * success hands the response to the emitter, and a failure signals the same Throwable as the
 * Single's error.
 */
package app.dravevo;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.internal.operators.single.SingleCreate;
import io.reactivex.rxjava3.core.Single;
import tw.com.dordalor.lib_cms_api.CmsApiCallback;
import tw.com.dordalor.lib_cms_api.response.AppVersionInfoResponse;

public final class AppVersionResponseHandler extends CmsApiCallback<AppVersionInfoResponse> {
    public final SingleEmitter callback;

    public AppVersionResponseHandler(SingleEmitter callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(AppVersionInfoResponse data) {
        callback.onSuccess(data);
    }

    @Override
    public final void onFailure(Throwable error) {
        callback.onError(error);
    }
}
