/*
 * Adapts a CMS API callback to an RxJava SingleEmitter that, on success, emits the book list given
 * at construction rather than anything from the response; failures are forwarded unchanged.
 */
package app.dravevo;

import java.util.List;

import io.reactivex.rxjava3.core.SingleEmitter;
import tw.com.dordalor.lib_cms_api.CmsApiCallback;
import tw.com.dordalor.lib_cms_api.response.BaseResponseBody;
import tw.com.dordalor.lib_cms_api.response.SimpleResponse;
import io.reactivex.rxjava3.core.SingleEmitter;

public final class ListResultHandler extends CmsApiCallback {
    public final SingleEmitter callback;
    public final List bookList;

    public ListResultHandler(SingleEmitter callback, List bookList) {
        this.callback = callback;
        this.bookList = bookList;
    }

    @Override
    public void onFailure(Throwable error) {
        callback.onError(error);
    }

    @Override
    public void onSuccess(BaseResponseBody result) {
        // The cast requires the body to be a SimpleResponse; its content is not read.
        SimpleResponse response = (SimpleResponse)result;
        callback.onSuccess(this.bookList);
    }
}
