package app.fastlogin;

import android.content.Context;
import android.widget.Toast;

import androidx.biometric.BiometricPrompt;

import kotlin.jvm.internal.Intrinsics;

import tw.com.dordalor.app.books_ebook_android.fragment.fast_login.FastLoginViewModel;

/**
 * Prompt callback for both fast-login switches. The fragment's isSecondToggle tells which switch
 * listener started the prompt.
 */
public final class FastLoginAuthCallback extends BiometricPrompt.AuthenticationCallback {
    public final FastLoginFragment fragment;

    public FastLoginAuthCallback(FastLoginFragment fastLoginFragment) {
        this.fragment = fastLoginFragment;
    }

    // Authentication ended with an error.
    @Override
    public final void onAuthenticationError(int errorCode, CharSequence charSequence) {
        Intrinsics.checkNotNullParameter(charSequence, "errString");
        FastLoginFragment fastLoginFragment = this.fragment;
        String msg = fastLoginFragment.getString(2131952161);
        Intrinsics.checkNotNullExpressionValue(msg, "getString(R.string.fast_\u2026gin_authentication_error)");
        // Error and rejection both go through showToastAndReset; only the message differs.
        fastLoginFragment.showToastAndReset(msg);
    }

    // Authentication attempt was rejected.
    @Override
    public final void onAuthenticationFailed() {
        FastLoginFragment fastLoginFragment = this.fragment;
        String msg = fastLoginFragment.getString(2131952162);
        Intrinsics.checkNotNullExpressionValue(msg, "getString(R.string.fast_\u2026in_authentication_failed)");
        fastLoginFragment.showToastAndReset(msg);
    }

    // Authentication succeeded.
    @Override
    public final void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult authenticationResult) {
        int i10;
        Intrinsics.checkNotNullParameter(authenticationResult, "result");
        Context context = this.fragment.requireContext();
        FastLoginFragment fastLoginFragment = this.fragment;
        // The success message depends on isSecondToggle, as set by the switch listener that
        // started the prompt.
        if (fastLoginFragment.isSecondToggle) {
            i10 = 2131952180;
        } else {
            i10 = 2131952173;
        }
        Toast.makeText(context, fastLoginFragment.getString(i10), Toast.LENGTH_SHORT).show();

        FastLoginViewModel viewModel = this.fragment.getViewModel();
        // The toast shows before login. The result reaches loginWithResult as its toString() text,
        // together with isSecondToggle.
        String obj = authenticationResult.toString();
        boolean z = this.fragment.isSecondToggle;
        viewModel.loginWithResult(obj, z);
    }
}
