package common;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.functions.Function;

import tw.com.dordalor.lib_cms_api.CmsApiException;
import tw.com.dordalor.domain.exception.AppRemoteLogoutException;

/**
 * Error resume of AuthRepository's completables: a CMS error that is a remote logout goes on as
 * AppRemoteLogoutException (as the application maps CmsApiCallback.errorReporter), any other error
 * goes on as it is.
 */
public final class ErrorResumeFunction implements Function<Throwable, CompletableSource> {

    @Override
    public CompletableSource apply(Throwable error) {
        if (error instanceof CmsApiException
                && ((CmsApiException) error).getErrorType() == CmsApiException.ErrorType.REMOTE_LOGOUT) {
            return Completable.error(new AppRemoteLogoutException());
        }
        return Completable.error(error);
    }
}
