package app.dravevo;

import tw.com.dordalor.lib_cms_api.CmsApiCallback;
import tw.com.dordalor.lib_cms_api.response.BaseResponseBody;
import tw.com.dordalor.lib_cms_api.response.GetNextBuyListResponse;
import io.reactivex.rxjava3.core.SingleEmitter;

public final class NextBuyListCallback extends CmsApiCallback {
    public final SingleEmitter callback;

    public NextBuyListCallback(SingleEmitter callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(Throwable th) {
        this.callback.onError(th);
    }

    @Override
    public final void onSuccess(BaseResponseBody t) {
        this.callback.onSuccess((GetNextBuyListResponse) t);
    }
}
