/*
 * Bridges the member-login CMS call to a Single: a response is emitted as the Single's value, and
 * failures are emitted as errors after two CMS error codes are turned into app exceptions.
 */
package app.sso;

import tw.com.dordalor.data.exception.AppTooManyDevicesException;
import tw.com.dordalor.data.exception.UserAccountDeletedException;
import tw.com.dordalor.lib_cms_api.CmsApiCallback;
import tw.com.dordalor.lib_cms_api.CmsApiException;
import tw.com.dordalor.lib_cms_api.response.BaseResponseBody;
import tw.com.dordalor.lib_cms_api.response.MemberLoginResponse;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.core.SingleEmitter;



public final class MemberLoginCallback extends CmsApiCallback {
    public final SingleEmitter<MemberLoginResponse> callback;

    public MemberLoginCallback(SingleEmitter observerEmitter) {
        super();
        this.callback = observerEmitter;
    }

    @Override
    public final void onSuccess(BaseResponseBody baseResponseBody) {
        Intrinsics.checkNotNullParameter((MemberLoginResponse) baseResponseBody, "response");
        ((SingleEmitter) this.callback).onSuccess(baseResponseBody);
    }

    @Override
    public final void onFailure(Throwable error) {
        // Map known API error codes to app-specific exceptions
        if (error instanceof CmsApiException) {
            CmsApiException cmsApiException = (CmsApiException) error;
            // Example: a CmsApiException with DEVICE_COUNT_LIMIT becomes
            // AppTooManyDevicesException and one with USER_LOGOUT becomes
            // UserAccountDeletedException; the new exception is created without the original as
            // its cause.
            if (cmsApiException.getErrorCode() == CmsApiException.ErrorCode.DEVICE_COUNT_LIMIT) {
                error = new AppTooManyDevicesException();
            } else if (cmsApiException.getErrorCode() == CmsApiException.ErrorCode.USER_LOGOUT) {
                error = new UserAccountDeletedException();
            }
        }
        // Any other error, including a CmsApiException with another code, reaches the subscriber
        // unchanged.
        this.callback.onError(error);
    }
}
