package app.dravevo;

import completable.FlowableFromCallable;
import reactive.ActionCallback;
import tw.com.dordalor.lib_cms_api.CmsApiCallback;
import tw.com.dordalor.lib_cms_api.response.BaseResponseBody;

public final class SimpleResponseCallback extends CmsApiCallback {
    public final ActionCallback callback;
    
    public SimpleResponseCallback(final FlowableFromCallable.ResultCallback callback) {
        this.callback = callback;
    }
    
    @Override
    public final void onFailure(final Throwable error) {
        ((FlowableFromCallable.ResultCallback)this.callback).onError(error);
    }
    
    @Override
    public final void onSuccess(final BaseResponseBody baseResponseBody) {
        final FlowableFromCallable.ResultCallback callback = (FlowableFromCallable.ResultCallback)this.callback;
        callback.onSuccess();
    }
}
