/*
 * On subscription, builds a renew-biometrics request from the caller's request time, request id,
 * device id and biometric token and enqueues it on the owner's CMS API. RenewBiometricsHandler
 * then completes or fails the emitter once the call returns.
 */
package app.sso;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.core.CompletableOnSubscribe;

import io.reactivex.rxjava3.internal.operators.completable.CompletableCreate;
import io.reactivex.rxjava3.core.Completable;

import tw.com.dordalor.lib_cms_api.request.RenewBiometricsRequestBody;
import io.reactivex.rxjava3.core.CompletableEmitter;

public final class RenewBiometricsTask implements CompletableOnSubscribe {
    public final String bioToken;
    public final String deviceId;
    public final AuthRepository owner;
    public final String requestId;
    public final String requestTime;

    /**
     * The constructor takes requestTime before requestId, unlike the set-biometrics tasks, so
     * callers must pass them in this order.
     */
    public RenewBiometricsTask(String requestTime, String requestId, String deviceId, String bioToken, AuthRepository authRepository) {
        this.requestTime = requestTime;
        this.requestId = requestId;
        this.deviceId = deviceId;
        this.bioToken = bioToken;
        this.owner = authRepository;
    }

    @Override
    public final void subscribe(CompletableEmitter resultCallback) {
        // requestTime, requestId, bioToken and the owner are null-checked first; a null throws
        // before any body is built or request sent.
        String requestTime = this.requestTime;
        Intrinsics.checkNotNullParameter(requestTime, "$requestTime");
        String requestId = this.requestId;
        Intrinsics.checkNotNullParameter(requestId, "$requestId");
        String bioToken = this.bioToken;
        Intrinsics.checkNotNullParameter(bioToken, "$bioToken");
        AuthRepository authRepository = this.owner;
        Intrinsics.checkNotNullParameter(authRepository, "this$0");
        RenewBiometricsRequestBody renewBiometricsRequestBody = new RenewBiometricsRequestBody();
        renewBiometricsRequestBody.request_time = requestTime;
        renewBiometricsRequestBody.request_id = requestId;
        // deviceId is not checked and is sent as given, null included.
        renewBiometricsRequestBody.device_id = this.deviceId;
        renewBiometricsRequestBody.bio_token = bioToken;
        authRepository.cmsApi.renewBiometrics(renewBiometricsRequestBody).enqueue(new RenewBiometricsHandler(resultCallback, authRepository));
    }
}
