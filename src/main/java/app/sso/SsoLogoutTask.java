/*
 * Serves as both a Completable and a Single source, with owner cast to the type each path needs.
 * As a Completable it sends the app SSO logout for an AuthRepository; as a Single it runs a book
 * search on a BookRepository2 and lets TotalRecordsCallback emit the result. The same ssoToken and
 * accessToken fields feed both requests.
 */
package app.sso;

import app.dravevo.BookRepository2;
import app.dravevo.TotalRecordsCallback;

import app.cms.CmsApi;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;

import io.reactivex.rxjava3.internal.operators.completable.CompletableCreate;
import io.reactivex.rxjava3.core.Completable;

import io.reactivex.rxjava3.core.SingleEmitter;

import prefs.store.BiometricPrefs;

import tw.com.dordalor.lib_cms_api.request.LogoutAPPSSORequestBody;
import io.reactivex.rxjava3.core.CompletableEmitter;

public final class SsoLogoutTask implements CompletableOnSubscribe, SingleOnSubscribe {
    /**
     * Typed as Object because the two subscribe paths cast it differently; the wrong owner type
     * throws ClassCastException on subscription.
     */
    public final Object owner;
    public final String ssoToken;
    public final String accessToken;

    public SsoLogoutTask(Object owner, String ssoToken, String accessToken) {
        this.owner = owner;
        this.ssoToken = ssoToken;
        this.accessToken = accessToken;
    }

    @Override
    public void subscribe(CompletableEmitter resultCallback) {
        AuthRepository authRepository = (AuthRepository) this.owner;
        Intrinsics.checkNotNullParameter(authRepository, "this$0");
        String ssoToken = this.ssoToken;
        Intrinsics.checkNotNullParameter(ssoToken, "$ssoToken");
        String accessToken = this.accessToken;
        Intrinsics.checkNotNullParameter(accessToken, "$accessToken");
        LogoutAPPSSORequestBody logoutAPPSSORequestBody = new LogoutAPPSSORequestBody();
        BiometricPrefs biometricPrefs = authRepository.biometricPrefs;
        // The group id and app type come from the stored biometric preferences, not from the
        // caller, so they are whatever those preferences hold when subscription happens.
        logoutAPPSSORequestBody.sso_group_id = biometricPrefs.getSsoGroupId();
        logoutAPPSSORequestBody.sso_app_type = biometricPrefs.getSsoAppType();
        logoutAPPSSORequestBody.sso_token = ssoToken;
        logoutAPPSSORequestBody.self_access_token = accessToken;
        // The result callback completes once the request is enqueued; LogoutAppSsoCallback only
        // refreshes the SSO state on either outcome.
        authRepository.cmsApi.logoutAppSso(logoutAPPSSORequestBody).enqueue(new LogoutAppSsoCallback(authRepository));
        resultCallback.onComplete();
    }

    @Override
    public void subscribe(SingleEmitter observerEmitter) {
        // This path does no null checks; both tokens go into the search as given.
        BookRepository2 bookRepository2 = (BookRepository2) this.owner;
        CmsApi cmsApi = bookRepository2.remoteSource;
        String accessToken = this.accessToken;
        cmsApi.searchBook(1, 0, this.ssoToken, accessToken, "N", "TimeDesc", "eplan").enqueue(new TotalRecordsCallback(observerEmitter));
    }
}
