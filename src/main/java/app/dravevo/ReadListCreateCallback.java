package app.dravevo;

import tw.com.dordalor.domain.exception.AppTooManyReadListsException;
import tw.com.dordalor.lib_cms_api.CmsApiCallback;
import tw.com.dordalor.lib_cms_api.CmsApiException;
import tw.com.dordalor.lib_cms_api.response.BaseResponseBody;
import tw.com.dordalor.lib_cms_api.response.SimpleResponse;

/**
 * Completes when a read list is created. A count-limit error from the CMS becomes
 * AppTooManyReadListsException.
 */
public final class ReadListCreateCallback extends CmsApiCallback {

    public final T7.c_2 callback;

    public ReadListCreateCallback(b8.c_2.a_2 resultCallback) {
        this.callback = resultCallback;
    }

    @Override
    public void onFailure(final Throwable th) {
        boolean isCount = th instanceof CmsApiException;
        T7.c_2 emitter = callback;
        Throwable error = th;

        // Every other failure, including a CmsApiException with a different code, is passed on
        // unchanged.
        if (isCount && ((CmsApiException) th).getErrorCode() == CmsApiException.ErrorCode.READ_LIST_COUNT_LIMIT) {
            error = new AppTooManyReadListsException();
        }

        ((b8.c_2.a_2) emitter).b(error);
    }

    @Override
    public void onSuccess(final BaseResponseBody body) {
        // The cast requires a SimpleResponse; success does not depend on its content.
        SimpleResponse response = (SimpleResponse) body;
        ((b8.c_2.a_2) callback).a();
    }
}
