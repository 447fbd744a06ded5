/*
 * Bridges a CMS API callback to an RxJava Completable: a failure is passed to the emitter as an
 * error, and a success completes it without reading anything from the response body.
 */
package app.dravevo;

import tw.com.dordalor.lib_cms_api.CmsApiCallback;
import tw.com.dordalor.lib_cms_api.response.BaseResponseBody;
import tw.com.dordalor.lib_cms_api.response.SimpleResponse;
import io.reactivex.rxjava3.core.CompletableEmitter;

public final class NoteActionCallback extends CmsApiCallback {
    public final CompletableEmitter callback;

    public NoteActionCallback(CompletableEmitter callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(Throwable throwable) {
        this.callback.onError(throwable);
    }

    @Override
    public final void onSuccess(BaseResponseBody responseBody) {
        // The cast throws ClassCastException when the body is not a SimpleResponse, and the
        // Completable then never completes from here.
        SimpleResponse response = (SimpleResponse) responseBody;
        this.callback.onComplete();
    }
}
