/*
 * On subscription, sends the CMS a set-biometrics request with the fixed action "enable" and the
 * caller's request id, time, device id and biometric token, then leaves the emitter to
 * SetBiometricsHandler. The enable flag does not reach the request body; only the handler receives
 * it.
 */
package app.sso;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.core.CompletableOnSubscribe;

import io.reactivex.rxjava3.internal.operators.completable.CompletableCreate;
import io.reactivex.rxjava3.core.Completable;

import tw.com.dordalor.lib_cms_api.request.SetBiometricsRequestBody;
import io.reactivex.rxjava3.core.CompletableEmitter;

public final class EnableBiometricsTask implements CompletableOnSubscribe {
    public final String action;
    public final String bioToken;
    public final String deviceId;
    public final boolean enable;
    public final AuthRepository owner;
    public final String requestId;
    public final String requestTime;

    public EnableBiometricsTask(String requestId, String requestTime, String deviceId, String bioToken, AuthRepository authRepository, boolean enable) {
        this.requestId = requestId;
        this.requestTime = requestTime;
        this.deviceId = deviceId;
        // Fixed action: every instance sends "enable", whatever the enable argument is.
        this.action = "enable";
        this.bioToken = bioToken;
        this.owner = authRepository;
        this.enable = enable;
    }

    @Override
    public final void subscribe(CompletableEmitter resultCallback) {
        // requestId, requestTime, action, bioToken and the owner are checked for null in that
        // order before the body is built; a failed check throws and no request is enqueued.
        String requestId = this.requestId;
        Intrinsics.checkNotNullParameter(requestId, "$requestId");
        String requestTime = this.requestTime;
        Intrinsics.checkNotNullParameter(requestTime, "$requestTime");
        String action = this.action;
        Intrinsics.checkNotNullParameter(action, "$action");
        String bioToken = this.bioToken;
        Intrinsics.checkNotNullParameter(bioToken, "$bioToken");
        AuthRepository authRepository = this.owner;
        Intrinsics.checkNotNullParameter(authRepository, "this$0");
        SetBiometricsRequestBody setBiometricsRequestBody = new SetBiometricsRequestBody();
        setBiometricsRequestBody.request_id = requestId;
        setBiometricsRequestBody.request_time = requestTime;
        setBiometricsRequestBody.device_id = this.deviceId;
        setBiometricsRequestBody.action = action;
        setBiometricsRequestBody.bio_token = bioToken;
        // enqueue returns at once; the emitter stays pending until the handler is called back.
        authRepository.cmsApi.setBiometrics(setBiometricsRequestBody).enqueue(new SetBiometricsHandler(resultCallback, authRepository, this.enable));
    }
}
