package app.dravevo;

import completable.CallbackCompletable;
import reactive.ActionCallback;
import tw.com.dordalor.lib_cms_api.CmsApiCallback;
import tw.com.dordalor.lib_cms_api.response.BaseResponseBody;

/**
 * Completes the completable on any successful CMS response, ignoring its body, and fails it with
 * the error on failure.
 */
public final class SimpleResponseHandler2 extends CmsApiCallback {
    public final ActionCallback callback;

    public SimpleResponseHandler2(CallbackCompletable.ResultCallback actionCallback) {
        this.callback = actionCallback;
    }

    @Override
    public final void onSuccess(BaseResponseBody baseResponseBody) {
        ((CallbackCompletable.ResultCallback) this.callback).complete();
    }

    @Override
    public final void onFailure(Throwable error) {
        ((CallbackCompletable.ResultCallback) this.callback).fail(error);
    }
}
