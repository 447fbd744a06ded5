package callbacks;

import android.util.Log;

import io.reactivex.rxjava3.exceptions.UndeliverableException;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import tw.com.dordalor.domain.exception.AppRemoteLogoutException;
import tw.com.dordalor.lib_cms_api.CmsApiException;

/**
 * The application's lambdas, chosen by kind (see MainApplication.onCreate):
 * kind 10 maps a CMS error from CmsApiCallback.errorReporter to the app's exception (a remote
 * logout becomes AppRemoteLogoutException, any other error stays as it is);
 * kind 12 is the RxJava error handler: an error that no subscriber could take any more is logged
 * instead of crashing the app.
 */
public final class Tracker implements Function<CmsApiException, Throwable>, Consumer<Throwable> {

    public final int kind;

    public Tracker(int kind) {
        this.kind = kind;
    }

    @Override
    public Throwable apply(CmsApiException error) {
        if (error.getErrorType() == CmsApiException.ErrorType.REMOTE_LOGOUT) {
            return new AppRemoteLogoutException();
        }
        return error;
    }

    @Override
    public void accept(Throwable error) {
        Throwable cause = error instanceof UndeliverableException && error.getCause() != null ? error.getCause() : error;
        Log.w("RxJava", "undeliverable error", cause);
    }
}
