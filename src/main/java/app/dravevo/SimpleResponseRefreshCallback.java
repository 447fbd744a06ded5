/*
 * Completes an RxJava Completable once a CMS call succeeds. Before completing, it marks the owning
 * BookRepository2 as needing a next-buy update. A failure is passed on as an error and leaves that
 * flag untouched.
 */
package app.dravevo;

import tw.com.dordalor.lib_cms_api.CmsApiCallback;
import tw.com.dordalor.lib_cms_api.response.BaseResponseBody;
import tw.com.dordalor.lib_cms_api.response.SimpleResponse;
import io.reactivex.rxjava3.core.CompletableEmitter;

public final class SimpleResponseRefreshCallback extends CmsApiCallback {
    public final CompletableEmitter callback;
    public final BookRepository2 owner;

    public SimpleResponseRefreshCallback(BookRepository2 repo, CompletableEmitter callback) {
        this.owner = repo;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(BaseResponseBody responseBody) {
        SimpleResponse response = (SimpleResponse) responseBody;
        // The flag is set before onComplete, so anything reacting to completion already sees it
        // set.
        this.owner.setNeedUpdateNextBuy(true);
        this.callback.onComplete();
    }

    @Override
    public final void onFailure(Throwable throwable) {
        this.callback.onError(throwable);
    }
}
