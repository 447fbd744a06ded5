package app.dravevo;

import completable.CallbackCompletable;
import reactive.ActionCallback;
import tw.com.dordalor.lib_cms_api.CmsApiCallback;
import tw.com.dordalor.lib_cms_api.response.BaseResponseBody;

/**
 * Bridges a CMS API call to a completable. Any success completes it and ignores the body. Any
 * failure fails it with the same error.
 */
public final class SimpleResponseCallback2 extends CmsApiCallback {
    public final ActionCallback callback;

    public SimpleResponseCallback2(CallbackCompletable.ResultCallback actionCallback) {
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
