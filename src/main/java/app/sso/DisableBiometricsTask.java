package app.sso;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.core.CompletableOnSubscribe;

import io.reactivex.rxjava3.internal.operators.completable.CompletableCreate;
import io.reactivex.rxjava3.core.Completable;

import tw.com.dordalor.lib_cms_api.request.SetBiometricsRequestBody;
import io.reactivex.rxjava3.core.CompletableEmitter;

/**
 * Sends a set-biometrics request with action "disable", with the encrypted token in bio_token. On
 * success SetBiometricsCallback clears the stored biometric data.
 */
public final class DisableBiometricsTask implements CompletableOnSubscribe {
    public final String action;
    public final String deviceId;
    public final String encryptedToken;
    public final AuthRepository owner;
    public final String requestId;
    public final String requestTime;

    /**
     * Argument order is requestId, requestTime, deviceId, encryptedToken, owner; the first two are
     * easy to swap.
     */
    public DisableBiometricsTask(String str, String str2, String str3, String str4, AuthRepository authRepository) {
        this.requestId = str;
        this.requestTime = str2;
        this.deviceId = str3;
        this.action = "disable";
        this.encryptedToken = str4;
        this.owner = authRepository;
    }

    @Override
    public final void subscribe(CompletableEmitter resultCallback) {
        String str = this.requestId;
        Intrinsics.checkNotNullParameter(str, "$requestId");
        String str2 = this.requestTime;
        Intrinsics.checkNotNullParameter(str2, "$requestTime");
        String str3 = this.action;
        Intrinsics.checkNotNullParameter(str3, "$action");
        String str4 = this.encryptedToken;
        Intrinsics.checkNotNullParameter(str4, "$encryptedToken");
        AuthRepository authRepository = this.owner;
        Intrinsics.checkNotNullParameter(authRepository, "this$0");
        SetBiometricsRequestBody setBiometricsRequestBody = new SetBiometricsRequestBody();
        setBiometricsRequestBody.request_id = str;
        setBiometricsRequestBody.request_time = str2;
        // deviceId is not null-checked and may be sent as null.
        setBiometricsRequestBody.device_id = this.deviceId;
        setBiometricsRequestBody.action = str3;
        setBiometricsRequestBody.bio_token = str4;
        authRepository.cmsApi.setBiometrics(setBiometricsRequestBody).enqueue(new SetBiometricsCallback(resultCallback, authRepository));
    }
}
