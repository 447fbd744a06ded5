package app.sso;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.core.CompletableOnSubscribe;

import io.reactivex.rxjava3.internal.operators.completable.CompletableCreate;
import io.reactivex.rxjava3.core.Completable;

import tw.com.dordalor.lib_cms_api.request.RenewBiometricsRequestBody;
import io.reactivex.rxjava3.core.CompletableEmitter;

/**
 * Sends a renew-biometrics request; RenewBiometricsHandler receives the result callback.
 */
public final class RenewBiometricsTask implements CompletableOnSubscribe {
    public final String bioToken;
    public final String deviceId;
    public final AuthRepository owner;
    public final String requestId;
    public final String requestTime;

    /**
     * Unlike the enable and disable tasks, requestTime comes first and requestId second. Mixing
     * them up still compiles.
     */
    public RenewBiometricsTask(String str, String str2, String str3, String str4, AuthRepository authRepository) {
        this.requestTime = str;
        this.requestId = str2;
        this.deviceId = str3;
        this.bioToken = str4;
        this.owner = authRepository;
    }

    @Override
    public final void subscribe(CompletableEmitter resultCallback) {
        String str = this.requestTime;
        Intrinsics.checkNotNullParameter(str, "$requestTime");
        String str2 = this.requestId;
        Intrinsics.checkNotNullParameter(str2, "$requestId");
        String str3 = this.bioToken;
        Intrinsics.checkNotNullParameter(str3, "$bioToken");
        AuthRepository authRepository = this.owner;
        Intrinsics.checkNotNullParameter(authRepository, "this$0");
        RenewBiometricsRequestBody renewBiometricsRequestBody = new RenewBiometricsRequestBody();
        renewBiometricsRequestBody.request_time = str;
        renewBiometricsRequestBody.request_id = str2;
        // deviceId is not null-checked and may be sent as null.
        renewBiometricsRequestBody.device_id = this.deviceId;
        renewBiometricsRequestBody.bio_token = str3;
        authRepository.cmsApi.renewBiometrics(renewBiometricsRequestBody).enqueue(new RenewBiometricsHandler(resultCallback, authRepository));
    }
}
