/*
 * Handles a switch change by setting isSecondToggle to true. Checking the switch first tests
 * canAuthenticate(32768) and then starts authentication through handleAuthStatus, and unchecking
 * it passes true to the view model's toggleFastLogin. Nothing happens while the fragment's
 * isFirstEnabled is true; SwitchRunnable's type 0 clears that flag.
 */
package app.fastlogin;

import tw.com.dordalor.app.books_ebook_android.R;
import android.widget.CompoundButton;

import androidx.biometric.BiometricManager;

import kotlin.jvm.internal.Intrinsics;

public final class FastLoginBiometricSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final FastLoginFragment fragment;

    public FastLoginBiometricSwitchListener(FastLoginFragment fastLoginFragment) {
        this.fragment = fastLoginFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        BiometricManager biometricManager;
        FastLoginFragment fastLoginFragment = this.fragment;
        Intrinsics.checkNotNullParameter(fastLoginFragment, "this$0");
        if (!fastLoginFragment.isFirstEnabled) {
            if (isChecked) {
                fastLoginFragment.isSecondToggle = true;
                biometricManager = BiometricManager.from(fastLoginFragment.requireContext());
                // isSecondToggle was just set to true, so only the capability check decides here:
                // canAuthenticate must return 0 or 11, and any other result, such as 12, resets
                // the toggles and shows fast_login_no_hardware.
                if (!fastLoginFragment.isSecondToggle || !(biometricManager.canAuthenticate(32768) == 0 || biometricManager.canAuthenticate(32768) == 11)) {
                    fastLoginFragment.isSecondToggle = true;
                    fastLoginFragment.isThirdEnabled = false;
                    fastLoginFragment.resetToggles();
                    String message = fastLoginFragment.getString(R.string.fast_login_no_hardware);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.fast_\u2026in_biometric_error_no_hw)");
                    fastLoginFragment.showToastAndReset(message);
                    return;
                }
                // Starts authentication with the same value and only then sets isThirdEnabled,
                // which the unchecked branch below requires.
                fastLoginFragment.handleAuthStatus(32768);
                fastLoginFragment.isThirdEnabled = true;
            } else if (!isChecked && fastLoginFragment.isThirdEnabled) {
                fastLoginFragment.isSecondToggle = true;
                fastLoginFragment.getViewModel().toggleFastLogin(fastLoginFragment.isSecondToggle);
            }
        }
    }
}
