/*
 * On subscription, sends the CMS a set-biometrics request with the fixed action "disable" and the
 * caller's request id, time, device id and encrypted token, and hands the outcome to
 * SetBiometricsCallback. That callback clears the stored biometric data on success and forwards
 * the error otherwise. The emitter is completed or failed only by that callback, after the network
 * call returns.
 */
package app.sso;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.core.CompletableOnSubscribe;

import io.reactivex.rxjava3.internal.operators.completable.CompletableCreate;
import io.reactivex.rxjava3.core.Completable;

import tw.com.dordalor.lib_cms_api.request.SetBiometricsRequestBody;
import io.reactivex.rxjava3.core.CompletableEmitter;

public final class DisableBiometricsTask implements CompletableOnSubscribe {
    public final String action;
    public final String deviceId;
    public final String encryptedToken;
    public final AuthRepository owner;
    public final String requestId;
    public final String requestTime;

    public DisableBiometricsTask(String requestId, String requestTime, String deviceId, String encryptedToken, AuthRepository authRepository) {
        this.requestId = requestId;
        this.requestTime = requestTime;
        this.deviceId = deviceId;
        // The action is fixed here rather than passed in, so every instance requests "disable".
        this.action = "disable";
        this.encryptedToken = encryptedToken;
        this.owner = authRepository;
    }

    @Override
    public final void subscribe(CompletableEmitter resultCallback) {
        // Each captured value except deviceId is null-checked before any request body is built, so
        // a null throws and nothing is sent.
        String requestId = this.requestId;
        Intrinsics.checkNotNullParameter(requestId, "$requestId");
        String requestTime = this.requestTime;
        Intrinsics.checkNotNullParameter(requestTime, "$requestTime");
        String action = this.action;
        Intrinsics.checkNotNullParameter(action, "$action");
        String encryptedToken = this.encryptedToken;
        Intrinsics.checkNotNullParameter(encryptedToken, "$encryptedToken");
        AuthRepository authRepository = this.owner;
        Intrinsics.checkNotNullParameter(authRepository, "this$0");
        SetBiometricsRequestBody setBiometricsRequestBody = new SetBiometricsRequestBody();
        setBiometricsRequestBody.request_id = requestId;
        setBiometricsRequestBody.request_time = requestTime;
        // deviceId is not checked and goes into the body as given, null included.
        setBiometricsRequestBody.device_id = this.deviceId;
        setBiometricsRequestBody.action = action;
        setBiometricsRequestBody.bio_token = encryptedToken;
        authRepository.cmsApi.setBiometrics(setBiometricsRequestBody).enqueue(new SetBiometricsCallback(resultCallback, authRepository));
    }
}
