/*
 * After a successful biometric prompt, starts the SSO data step: it calls logoutMember, routes the
 * outcome on the main thread to an SsoLoginDataCallback with a fresh step counter, and hides the
 * toolbar. Prompt errors and failed attempts are ignored.
 */
package app.account;

import androidx.biometric.BiometricPrompt;

import java.util.concurrent.atomic.AtomicInteger;

import app.webdialog.WebViewModel;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public final class LoginBiometricCallback extends BiometricPrompt.AuthenticationCallback {
    public final LoginFragment owner;

    public LoginBiometricCallback(final LoginFragment loginFragment) {
        this.owner = loginFragment;
    }

    @Override
    public final void onAuthenticationError(int errorCode, final CharSequence text) {
    }

    @Override
    public final void onAuthenticationFailed() {
    }

    @Override
    public final void onAuthenticationSucceeded(final BiometricPrompt.AuthenticationResult result) {
        try {
            final SsoLoginViewModel viewModel = this.owner.viewModel;
            // A new counter per attempt makes the failure codes start from zero.
            AtomicInteger stepCounter = new AtomicInteger();
            viewModel.authService.logoutMember()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SsoLoginDataCallback(viewModel, stepCounter));
            ((WebViewModel.UiState) viewModel.lazyState.getValue()).toolbarVisible.post(Boolean.FALSE);
            viewModel.publishState();
        } catch (Exception e) {
            // Any exception from these calls leaves as a RuntimeException wrapping it.
            throw new RuntimeException(e);
        }
    }
}
