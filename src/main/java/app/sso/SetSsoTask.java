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

/**
 * Sends the auth code, the cleaned redirect URI and the group id to set app SSO; SetSsoHandler
 * handles the result.
 */
public final class SetSsoTask implements CompletableOnSubscribe {
    public final AuthRepository owner;
    public final String ssoGroupId;
    public final String code;
    public final String redirectUri;

    public SetSsoTask(String str, String str2, String str3, AuthRepository authRepository) {
        this.ssoGroupId = str;
        this.code = str2;
        this.redirectUri = str3;
        this.owner = authRepository;
    }

    @Override
    public final void subscribe(CompletableEmitter resultCallback) {
        String str = this.ssoGroupId;
        Intrinsics.checkNotNullParameter(str, "$ssoGroupId");
        String str2 = this.code;
        Intrinsics.checkNotNullParameter(str2, "$code");
        String str3 = this.redirectUri;
        Intrinsics.checkNotNullParameter(str3, "$redirectUri");
        AuthRepository authRepository = this.owner;
        Intrinsics.checkNotNullParameter(authRepository, "this$0");
        // An empty group id is only recorded as an exception; the request still goes out with it.
        if (TextUtils.isEmpty(str)) {
            AppLogger.recordException(new SsoGroupIdEmptyException("method: setSSO()"));
        }
        SetSSORequestBody setSSORequestBody = new SetSSORequestBody();
        setSSORequestBody.code = str2;
        // Rebuild the redirect URI without its "code" query parameter
        Uri parse = Uri.parse(str3);
        // All parameters are dropped, then every one except "code" is added back in first-seen
        // order. For example, cb?code=abc&state=1 becomes cb?state=1. A repeated name keeps only
        // its first value.
        Uri.Builder clearQuery = parse.buildUpon().clearQuery();
        for (String next : parse.getQueryParameterNames()) {
            if (!Intrinsics.areEqual(next, "code")) {
                clearQuery.appendQueryParameter(next, parse.getQueryParameter(next));
            }
        }
        String builder = clearQuery.build().toString();
        Intrinsics.checkNotNullExpressionValue(builder, "newUri.build().toString()");
        setSSORequestBody.redirect_uri = builder;
        setSSORequestBody.sso_group_id = str;
        // This call uses the short-timeout client, unlike the other SSO calls here.
        authRepository.cmsShortTimeoutApi.setAppSso(setSSORequestBody).enqueue(new SetSsoHandler(resultCallback, authRepository));
    }
}
