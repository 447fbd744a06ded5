package app.dravevo;

import reactive.completable.FlowableFromCallable;
import tw.com.dordalor.domain.exception.AppIncorrectPasswordException;
import tw.com.dordalor.lib_cms_api.CmsApiCallback;
import tw.com.dordalor.lib_cms_api.response.BaseResponseBody;
import tw.com.dordalor.lib_cms_api.response.SimpleResponse;

/**
 * Turns a CMS password check into a completable. A true result completes; a false result fails
 * with AppIncorrectPasswordException.
 */
public final class PasswordCheckHandler extends CmsApiCallback {
    public final reactive.ActionCallback callback;

    public PasswordCheckHandler(FlowableFromCallable.CallbackEmitter callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Throwable error) {
        ((FlowableFromCallable.CallbackEmitter) callback).onError(error);
    }

    @Override
    public void onSuccess(BaseResponseBody result) {
        SimpleResponse response = (SimpleResponse)result;
        reactive.ActionCallback callback = this.callback;
        if (response.getResult())
            ((FlowableFromCallable.CallbackEmitter) callback).onComplete();
        else
            ((FlowableFromCallable.CallbackEmitter) callback).onError(new AppIncorrectPasswordException());
    }
}
