/*
 * On subscription, builds a set-SSO request from the authorization code, the redirect URI with its
 * code parameter removed, and the SSO group id. It sends the request through the owner's
 * short-timeout CMS API, and SetSsoHandler settles the emitter. An empty group id is recorded as
 * an exception for reporting but does not stop the request.
 */
package app.sso;

import android.net.Uri;
import android.text.TextUtils;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.core.CompletableOnSubscribe;

import io.reactivex.rxjava3.internal.operators.completable.CompletableCreate;
import io.reactivex.rxjava3.core.Completable;

import support.util.AppLogger;

import tw.com.dordalor.data.exception.SsoGroupIdEmptyException;
import tw.com.dordalor.lib_cms_api.request.SetSSORequestBody;
import io.reactivex.rxjava3.core.CompletableEmitter;

public final class SetSsoTask implements CompletableOnSubscribe {
    public final AuthRepository owner;
    public final String ssoGroupId;
    public final String code;
    public final String redirectUri;

    public SetSsoTask(String ssoGroupId, String code, String redirectUri, AuthRepository authRepository) {
        this.ssoGroupId = ssoGroupId;
        this.code = code;
        this.redirectUri = redirectUri;
        this.owner = authRepository;
    }

    @Override
    public final void subscribe(CompletableEmitter resultCallback) {
        String ssoGroupId = this.ssoGroupId;
        Intrinsics.checkNotNullParameter(ssoGroupId, "$ssoGroupId");
        String code = this.code;
        Intrinsics.checkNotNullParameter(code, "$code");
        String redirectUri = this.redirectUri;
        Intrinsics.checkNotNullParameter(redirectUri, "$redirectUri");
        AuthRepository authRepository = this.owner;
        Intrinsics.checkNotNullParameter(authRepository, "this$0");
        // The check is for reporting only; execution continues and the empty id is still sent.
        if (TextUtils.isEmpty(ssoGroupId)) {
            AppLogger.recordException(new SsoGroupIdEmptyException("method: setSSO()"));
        }
        SetSSORequestBody setSSORequestBody = new SetSSORequestBody();
        setSSORequestBody.code = code;
        // Rebuild the redirect URI without its "code" query parameter
        Uri uri = Uri.parse(redirectUri);
        Uri.Builder uriBuilder = uri.buildUpon().clearQuery();
        for (String next : uri.getQueryParameterNames()) {
            if (!Intrinsics.areEqual(next, "code")) {
                uriBuilder.appendQueryParameter(next, uri.getQueryParameter(next));
            }
        }
        String cleanRedirectUri = uriBuilder.build().toString();
        Intrinsics.checkNotNullExpressionValue(cleanRedirectUri, "newUri.build().toString()");
        setSSORequestBody.redirect_uri = cleanRedirectUri;
        setSSORequestBody.sso_group_id = ssoGroupId;
        // The short-timeout API instance is used here, while the other SSO tasks shown use cmsApi.
        authRepository.cmsShortTimeoutApi.setAppSso(setSSORequestBody).enqueue(new SetSsoHandler(resultCallback, authRepository));
    }
}
