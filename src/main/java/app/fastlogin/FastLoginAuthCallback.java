/*
 * Biometric prompt callback for the fast login screen. An error and a rejected attempt each report
 * a localized message through the fragment's showToastAndReset, while success shows a short toast
 * and passes the result to the view model's loginWithResult. The fragment's isSecondToggle flag,
 * set by the switch listeners before authentication starts, decides which message success shows
 * and is passed on to loginWithResult.
 */
package app.fastlogin;

import tw.com.dordalor.app.books_ebook_android.R;
import android.content.Context;
import android.widget.Toast;

import androidx.biometric.BiometricPrompt;

import kotlin.jvm.internal.Intrinsics;

import tw.com.dordalor.app.books_ebook_android.fragment.fast_login.FastLoginViewModel;

public final class FastLoginAuthCallback extends BiometricPrompt.AuthenticationCallback {
    public final FastLoginFragment fragment;

    public FastLoginAuthCallback(FastLoginFragment fastLoginFragment) {
        this.fragment = fastLoginFragment;
    }

    // Authentication ended with an error.
    @Override
    public final void onAuthenticationError(int errorCode, CharSequence charSequence) {
        // errString is only null-checked, and errorCode is not read; every error gets the same
        // fast_login_auth_error message.
        Intrinsics.checkNotNullParameter(charSequence, "errString");
        FastLoginFragment fastLoginFragment = this.fragment;
        String msg = fastLoginFragment.getString(R.string.fast_login_auth_error);
        Intrinsics.checkNotNullExpressionValue(msg, "getString(R.string.fast_\u2026gin_authentication_error)");
        fastLoginFragment.showToastAndReset(msg);
    }

    // Authentication attempt was rejected.
    @Override
    public final void onAuthenticationFailed() {
        FastLoginFragment fastLoginFragment = this.fragment;
        // A rejected attempt gets fast_login_auth_failed and also goes through showToastAndReset.
        String msg = fastLoginFragment.getString(R.string.fast_login_auth_failed);
        Intrinsics.checkNotNullExpressionValue(msg, "getString(R.string.fast_\u2026in_authentication_failed)");
        fastLoginFragment.showToastAndReset(msg);
    }

    // Authentication succeeded.
    @Override
    public final void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult authenticationResult) {
        int messageId;
        Intrinsics.checkNotNullParameter(authenticationResult, "result");
        Context context = this.fragment.requireContext();
        FastLoginFragment fastLoginFragment = this.fragment;
        // FastLoginBiometricSwitchListener sets isSecondToggle to true and FastLoginSwitchListener
        // sets it to false, so the flag shows which listener started this authentication.
        if (fastLoginFragment.isSecondToggle) {
            messageId = R.string.fast_login_second_enabled;
        } else {
            messageId = R.string.fast_login_enabled;
        }
        Toast.makeText(context, fastLoginFragment.getString(messageId), Toast.LENGTH_SHORT).show();

        FastLoginViewModel viewModel = this.fragment.getViewModel();
        // loginWithResult receives the text of the result object's toString(), not a value taken
        // from inside it.
        String resultText = authenticationResult.toString();
        boolean isSecondToggle = this.fragment.isSecondToggle;
        viewModel.loginWithResult(resultText, isSecondToggle);
    }
}
