/*
 * Rx mapping function that ignores the renew-app-SSO response beyond a null check and maps it to a
 * new ConsumerCallback(1); the shared INSTANCE serves every use.
 */
package app.sso;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.functions.Function;

import app.book.dialog.ConsumerCallback;

import tw.com.dordalor.lib_cms_api.response.RenewAppSSOResponse;

public final class SsoResponseMapper<T, R> implements Function {
    public static final SsoResponseMapper INSTANCE = new SsoResponseMapper<>();

    @Override
    public final Object apply(Object response) {
        Intrinsics.checkNotNullParameter((RenewAppSSOResponse) response, "it");
        return new ConsumerCallback(1);
    }
}
