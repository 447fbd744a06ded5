/*
 * On subscription, logs the member in by sending the authorization code and a redirect URL
 * stripped of its code parameter to the CMS memberLogin call. MemberLoginCallback then emits the
 * response or a mapped error into the Single.
 */
package app.sso;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.core.SingleOnSubscribe;

import io.reactivex.rxjava3.core.SingleEmitter;

public final class SsoLoginTask implements SingleOnSubscribe {
    public final AuthRepository owner;
    public final String code;
    public final String redirectUrl;

    public SsoLoginTask(AuthRepository authRepository, String code, String redirectUrl) {
        this.owner = authRepository;
        this.code = code;
        this.redirectUrl = redirectUrl;
    }

    @Override
    public final void subscribe(SingleEmitter observerEmitter) {
        AuthRepository authRepository = this.owner;
        Intrinsics.checkNotNullParameter(authRepository, "this$0");
        String code = this.code;
        Intrinsics.checkNotNullParameter(code, "$code");
        String redirectUrl = this.redirectUrl;
        Intrinsics.checkNotNullParameter(redirectUrl, "$redirectUrl");
        // Rebuild the redirect URL without its "code" query parameter
        Uri uri = Uri.parse(redirectUrl);
        Uri.Builder uriBuilder = uri.buildUpon().clearQuery();
        for (String next : uri.getQueryParameterNames()) {
            if (!Intrinsics.areEqual(next, "code")) {
                uriBuilder.appendQueryParameter(next, uri.getQueryParameter(next));
            }
        }
        String cleanRedirectUrl = uriBuilder.build().toString();
        Intrinsics.checkNotNullExpressionValue(cleanRedirectUrl, "newUri.build().toString()");
        // The emitter is settled only by MemberLoginCallback; nothing here emits directly.
        authRepository.cmsApi.memberLogin(code, cleanRedirectUrl).enqueue(new MemberLoginCallback(observerEmitter));
    }
}
