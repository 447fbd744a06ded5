/*
 * Turns the CMS reply to a read list creation into a Completable signal. Success completes the
 * Completable, and failure passes the throwable on as an error.
 */
package app.dravevo;

import tw.com.dordalor.domain.exception.AppTooManyReadListsException;
import tw.com.dordalor.lib_cms_api.CmsApiCallback;
import tw.com.dordalor.lib_cms_api.CmsApiException;
import tw.com.dordalor.lib_cms_api.response.BaseResponseBody;
import tw.com.dordalor.lib_cms_api.response.SimpleResponse;
import io.reactivex.rxjava3.core.CompletableEmitter;

public final class ReadListCreateCallback extends CmsApiCallback {

    public final CompletableEmitter callback;

    public ReadListCreateCallback(CompletableEmitter resultCallback) {
        this.callback = resultCallback;
    }

    @Override
    public void onFailure(final Throwable throwable) {
        boolean isCount = throwable instanceof CmsApiException;
        CompletableEmitter emitter = callback;
        Throwable error = throwable;

        // Only a CmsApiException with the READ_LIST_COUNT_LIMIT code is replaced by
        // AppTooManyReadListsException, so callers can tell the list limit apart from other
        // failures. The && keeps the cast from running on other throwables.
        if (isCount && ((CmsApiException) throwable).getErrorCode() == CmsApiException.ErrorCode.READ_LIST_COUNT_LIMIT) {
            error = new AppTooManyReadListsException();
        }

        ((CompletableEmitter) emitter).onError(error);
    }

    @Override
    public void onSuccess(final BaseResponseBody body) {
        SimpleResponse response = (SimpleResponse) body;
        callback.onComplete();
    }
}
