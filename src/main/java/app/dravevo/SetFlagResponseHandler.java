/*
 * Completes a Completable after a CMS request that returns a SimpleResponse, first setting the
 * repository's need-update-next-buy flag on success. The flag is set before onComplete is
 * signalled; a failure leaves it untouched and errors the emitter.
 */
package app.dravevo;

import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.internal.operators.completable.CompletableCreate;
import io.reactivex.rxjava3.core.Completable;
import tw.com.dordalor.lib_cms_api.CmsApiCallback;
import tw.com.dordalor.lib_cms_api.response.SimpleResponse;

public final class SetFlagResponseHandler extends CmsApiCallback<SimpleResponse> {
    public final BookRepository2 owner;
    public final CompletableEmitter callback;

    public SetFlagResponseHandler(BookRepository2 repo, CompletableEmitter callback) {
        this.owner = repo;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(SimpleResponse data) {
        owner.setNeedUpdateNextBuy(true);
        callback.onComplete();
    }

    @Override
    public final void onFailure(Throwable error) {
        callback.onError(error);
    }
}
