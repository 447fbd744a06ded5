/*
 * Bridges a CMS API callback to an RxJava SingleEmitter for a book download URL request: failures
 * go to onError, with a not-authorized CMS error swapped for AppNotAuthorizedException, and a
 * successful body goes to onSuccess cast to BookDownLoadURLResponse.
 */
package app.dravevo;

import io.reactivex.rxjava3.core.SingleEmitter;
import tw.com.dordalor.domain.exception.AppNotAuthorizedException;
import tw.com.dordalor.lib_cms_api.CmsApiCallback;
import tw.com.dordalor.lib_cms_api.CmsApiException;
import tw.com.dordalor.lib_cms_api.response.BaseResponseBody;
import tw.com.dordalor.lib_cms_api.response.BookDownLoadURLResponse;
import io.reactivex.rxjava3.core.SingleEmitter;

public final class BookUrlResponseHandler extends CmsApiCallback {
    public final SingleEmitter callback;

    public BookUrlResponseHandler(SingleEmitter callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Throwable error) {
        if (error instanceof CmsApiException) {
            CmsApiException exception = (CmsApiException)error;
            // Only the NOT_AUTHORIZED code is translated; any other CmsApiException, or any other
            // Throwable, reaches the emitter unchanged.
            if (exception.getErrorCode() == CmsApiException.ErrorCode.NOT_AUTHORIZED)
                error = new AppNotAuthorizedException();
        }
        callback.onError(error);
    }

    @Override
    public void onSuccess(BaseResponseBody result) {
        callback.onSuccess((BookDownLoadURLResponse)result);
    }
}
