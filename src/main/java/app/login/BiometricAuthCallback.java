/*
 * Relays a passed biometric or device-credential check to LoginFragment: on success it calls
 * requestLogin with the fragment's loginType, and any exception is logged and sent to notifyError.
 * Errors and failed attempts are ignored here.
 */
package app.login;

import androidx.biometric.BiometricPrompt;

import support.util.AppLogger;

public final class BiometricAuthCallback extends BiometricPrompt.AuthenticationCallback {
    public final LoginFragment owner;

    public BiometricAuthCallback(LoginFragment frag) {
        owner = frag;
    }

    @Override
    public final void onAuthenticationError(int errorCode, CharSequence errString) {

    }

    @Override
    public final void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        final var frag = owner;

        try {
            // Every call site in LoginFragment sets loginType just before showing a prompt.
            frag.viewModel.requestLogin(frag.loginType);
        } catch (Exception e) {
            AppLogger.logError(e);
            frag.viewModel.notifyError(e);
        }
    }

    @Override
    public final void onAuthenticationFailed() {
        // User has failed biometric, but the failure may be recoverable.
    }
}
