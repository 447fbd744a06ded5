package app.dravevo;

import reactive.ActionCallback;
import reactive.completable.DeferredCompletion;
import tw.com.dordalor.lib_cms_api.CmsApiCallback;
import tw.com.dordalor.lib_cms_api.response.BookReadProgressResponse;

/**
 * Only the outcome matters here. The progress response is discarded, and a failure reaches the
 * completion as its error.
 */
public final class ReadProgressResponseHandler extends CmsApiCallback<BookReadProgressResponse> {
    public final ActionCallback callback;

    public ReadProgressResponseHandler(DeferredCompletion.Emitter actionCallback) {
        this.callback = actionCallback;
    }

    @Override
    public final void onSuccess(BookReadProgressResponse data) {
        ((DeferredCompletion.Emitter) callback).onSuccess();
    }

    @Override
    public final void onFailure(Throwable error) {
        ((DeferredCompletion.Emitter) callback).onError(error);
    }
}
