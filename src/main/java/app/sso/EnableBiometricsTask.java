package app.sso;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.core.CompletableOnSubscribe;

import io.reactivex.rxjava3.internal.operators.completable.CompletableCreate;
import io.reactivex.rxjava3.core.Completable;

import tw.com.dordalor.lib_cms_api.request.SetBiometricsRequestBody;
import io.reactivex.rxjava3.core.CompletableEmitter;

/**
 * Sends a set-biometrics request with action "enable". The enable flag is passed to
 * SetBiometricsHandler and is not sent in the body.
 */
public final class EnableBiometricsTask implements CompletableOnSubscribe {
    public final String action;
    public final String bioToken;
    public final String deviceId;
    public final boolean enable;
    public final AuthRepository owner;
    public final String requestId;
    public final String requestTime;

    /**
     * Argument order is requestId, requestTime, deviceId, bioToken, owner, flag. Swapping the
     * first two strings still compiles but fills the wrong fields.
     */
    public EnableBiometricsTask(String str, String str2, String str3, String str4, AuthRepository authRepository, boolean z) {
        this.requestId = str;
        this.requestTime = str2;
        this.deviceId = str3;
        this.action = "enable";
        this.bioToken = str4;
        this.owner = authRepository;
        this.enable = z;
    }

    @Override
    public final void subscribe(CompletableEmitter resultCallback) {
        String str = this.requestId;
        Intrinsics.checkNotNullParameter(str, "$requestId");
        String str2 = this.requestTime;
        Intrinsics.checkNotNullParameter(str2, "$requestTime");
        String str3 = this.action;
        Intrinsics.checkNotNullParameter(str3, "$action");
        String str4 = this.bioToken;
        Intrinsics.checkNotNullParameter(str4, "$bioToken");
        AuthRepository authRepository = this.owner;
        Intrinsics.checkNotNullParameter(authRepository, "this$0");
        SetBiometricsRequestBody setBiometricsRequestBody = new SetBiometricsRequestBody();
        setBiometricsRequestBody.request_id = str;
        setBiometricsRequestBody.request_time = str2;
        // deviceId is the only field that is not null-checked, so it may be sent as null.
        setBiometricsRequestBody.device_id = this.deviceId;
        setBiometricsRequestBody.action = str3;
        setBiometricsRequestBody.bio_token = str4;
        authRepository.cmsApi.setBiometrics(setBiometricsRequestBody).enqueue(new SetBiometricsHandler(resultCallback, authRepository, this.enable));
    }
}
