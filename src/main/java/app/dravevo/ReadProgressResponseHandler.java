/*
 * Bridges the CMS read-progress callback to an RxJava CompletableEmitter: the
 * BookReadProgressResponse body is ignored and success only completes the emitter, while a failure
 * forwards its Throwable as the Completable's error.
 */
package app.dravevo;

import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.internal.operators.completable.CompletableCreate;
import io.reactivex.rxjava3.core.Completable;
import tw.com.dordalor.lib_cms_api.CmsApiCallback;
import tw.com.dordalor.lib_cms_api.response.BookReadProgressResponse;

public final class ReadProgressResponseHandler extends CmsApiCallback<BookReadProgressResponse> {
    public final CompletableEmitter callback;

    public ReadProgressResponseHandler(CompletableEmitter actionCallback) {
        this.callback = actionCallback;
    }

    @Override
    public final void onSuccess(BookReadProgressResponse data) {
        callback.onComplete();
    }

    @Override
    public final void onFailure(Throwable error) {
        callback.onError(error);
    }
}
