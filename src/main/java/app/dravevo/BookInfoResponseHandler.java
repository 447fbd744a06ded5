/*
 * Turns the CMS callback of a book info request into RxJava signals: onSuccess passes the
 * BookInfoResponse to the wrapped SingleEmitter and onFailure forwards the Throwable unchanged as
 * the Single's error.
 */
package app.dravevo;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.internal.operators.single.SingleCreate;
import io.reactivex.rxjava3.core.Single;
import tw.com.dordalor.lib_cms_api.CmsApiCallback;
import tw.com.dordalor.lib_cms_api.response.BookInfoResponse;

public final class BookInfoResponseHandler extends CmsApiCallback<BookInfoResponse> {
    public final SingleEmitter callback;

    public BookInfoResponseHandler(SingleEmitter callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(BookInfoResponse data) {
        callback.onSuccess(data);
    }

    @Override
    public final void onFailure(Throwable error) {
        callback.onError(error);
    }
}
