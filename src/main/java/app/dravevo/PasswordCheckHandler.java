/*
 * Turns a CMS password check reply into a Completable outcome: failures pass straight to onError,
 * and a successful reply completes only when its result flag is true.
 */
package app.dravevo;

import io.reactivex.rxjava3.internal.operators.completable.CompletableCreate;
import io.reactivex.rxjava3.core.Completable;
import tw.com.dordalor.domain.exception.AppIncorrectPasswordException;
import tw.com.dordalor.lib_cms_api.CmsApiCallback;
import tw.com.dordalor.lib_cms_api.response.BaseResponseBody;
import tw.com.dordalor.lib_cms_api.response.SimpleResponse;
import io.reactivex.rxjava3.core.CompletableEmitter;

public final class PasswordCheckHandler extends CmsApiCallback {
    public final CompletableEmitter callback;

    public PasswordCheckHandler(CompletableEmitter callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Throwable error) {
        callback.onError(error);
    }

    @Override
    public void onSuccess(BaseResponseBody result) {
        SimpleResponse response = (SimpleResponse)result;
        CompletableEmitter callback = this.callback;
        // A reply with result false means a wrong password, reported as
        // AppIncorrectPasswordException rather than as the raw response.
        if (response.getResult())
            callback.onComplete();
        else
            callback.onError(new AppIncorrectPasswordException());
    }
}
