package app.dravevo;

import reactive.ActionCallback;
import reactive.completable.DeferredCompletion;
import tw.com.dordalor.lib_cms_api.CmsApiCallback;
import tw.com.dordalor.lib_cms_api.response.SimpleResponse;

public final class SetFlagResponseHandler extends CmsApiCallback<SimpleResponse> {
    public final BookRepository2 owner;
    public final ActionCallback callback;

    public SetFlagResponseHandler(BookRepository2 repo, DeferredCompletion.Emitter callback) {
        this.owner = repo;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(SimpleResponse data) {
        // The next-buy flag is set before success is signalled, so anything reacting to completion
        // already sees it. A failure leaves the flag untouched.
        owner.setNeedUpdateNextBuy(true);
        ((DeferredCompletion.Emitter) callback).onSuccess();
    }

    @Override
    public final void onFailure(Throwable error) {
        ((DeferredCompletion.Emitter) callback).onError(error);
    }
}
