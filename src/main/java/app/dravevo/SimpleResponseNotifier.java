package app.dravevo;

import reactive.ActionCallback;
import reactive.completable.DeferredCompletion;
import tw.com.dordalor.lib_cms_api.CmsApiCallback;
import tw.com.dordalor.lib_cms_api.response.SimpleResponse;

/**
 * Turns a SimpleResponse call into a completion. The body is discarded, and any failure is handed
 * on as the completion's error.
 */
public final class SimpleResponseNotifier extends CmsApiCallback<SimpleResponse> {
    public final ActionCallback callback;

    public SimpleResponseNotifier(DeferredCompletion.Emitter callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(SimpleResponse data) {
        ((DeferredCompletion.Emitter) callback).onSuccess();
    }

    @Override
    public final void onFailure(Throwable error) {
        ((DeferredCompletion.Emitter) callback).onError(error);
    }
}
