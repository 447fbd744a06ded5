/*
 * Bridges the CMS callback for classifications into an RxJava Single. On success it emits the body
 * as a GetClassificationResponse, and on failure it passes the throwable on as the Single's error.
 */
package app.dravevo;

import tw.com.dordalor.lib_cms_api.CmsApiCallback;
import tw.com.dordalor.lib_cms_api.response.BaseResponseBody;
import tw.com.dordalor.lib_cms_api.response.GetClassificationResponse;
import io.reactivex.rxjava3.core.SingleEmitter;

public final class ClassificationCallback extends CmsApiCallback {

    public final SingleEmitter emitter;

    public ClassificationCallback(SingleEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(final BaseResponseBody body) {
        // A body of another type makes this cast throw before the emitter is signalled.
        GetClassificationResponse response = (GetClassificationResponse) body;
        emitter.onSuccess(response);
    }

    @Override
    public void onFailure(final Throwable throwable) {
        emitter.onError(throwable);
    }
}
