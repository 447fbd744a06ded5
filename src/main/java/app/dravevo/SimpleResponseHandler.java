package app.dravevo;

import reactive.ActionCallback;
import reactive.completable.DeferredCompletion;
import tw.com.dordalor.lib_cms_api.response.SimpleResponse;

/**
 * Bridges a SimpleResponse call to a completion. The response body is ignored, and a failure is
 * passed on as the completion's error.
 */
public final class SimpleResponseHandler extends tw.com.dordalor.lib_cms_api.CmsApiCallback<SimpleResponse> {
    public final ActionCallback callback;

    public SimpleResponseHandler(DeferredCompletion.Emitter callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(SimpleResponse responseData) {
        ((DeferredCompletion.Emitter) callback).onSuccess();
    }

    @Override
    public final void onFailure(Throwable error) {
        ((DeferredCompletion.Emitter) callback).onError(error);
    }
}
