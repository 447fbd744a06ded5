package app.dravevo;

import completable.CallbackCompletable;
import reactive.ActionCallback;
import tw.com.dordalor.lib_cms_api.CmsApiCallback;
import tw.com.dordalor.lib_cms_api.response.BaseResponseBody;

/**
 * Bridges the free-book request to a completable. Success completes it whatever the body holds,
 * and failure passes the same error on.
 */
public final class ReceiveFreeBookCallback extends CmsApiCallback {
    public final ActionCallback callback;

    public ReceiveFreeBookCallback(CallbackCompletable.ResultCallback actionCallback) {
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
