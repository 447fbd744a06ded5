/*
 * Handles a switch change by setting isSecondToggle to false. Checking the switch tests
 * canAuthenticate(255) and then starts authentication through handleAuthStatus, and unchecking it
 * passes false to the view model's toggleFastLogin. The listener does nothing while the fragment's
 * isFirstEnabled is true.
 */
package app.fastlogin;

import tw.com.dordalor.app.books_ebook_android.R;
import android.widget.CompoundButton;

import androidx.biometric.BiometricManager;

import kotlin.jvm.internal.Intrinsics;

public final class FastLoginSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final FastLoginFragment fragment;

    public FastLoginSwitchListener(FastLoginFragment fastLoginFragment) {
        this.fragment = fastLoginFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        BiometricManager biometricManager;
        FastLoginFragment fastLoginFragment = this.fragment;
        Intrinsics.checkNotNullParameter(fastLoginFragment, "this$0");
        if (!fastLoginFragment.isFirstEnabled) {
            if (isChecked) {
                fastLoginFragment.isSecondToggle = false;
                biometricManager = BiometricManager.from(fastLoginFragment.requireContext());
                // isSecondToggle was just set to false, so the outcome rests on
                // canAuthenticate(255) alone: 0 or 11 pass, and any other result resets the
                // toggles and shows fast_login_no_hardware.
                if (fastLoginFragment.isSecondToggle || !(biometricManager.canAuthenticate(255) == 0 || biometricManager.canAuthenticate(255) == 11)) {
                    fastLoginFragment.isSecondToggle = false;
                    fastLoginFragment.isSecondEnabled = false;
                    fastLoginFragment.resetToggles();
                    String message = fastLoginFragment.getString(R.string.fast_login_no_hardware);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.fast_\u2026in_biometric_error_no_hw)");
                    fastLoginFragment.showToastAndReset(message);
                    return;
                }
                // isSecondEnabled is set only after handleAuthStatus is called, and the unchecked
                // branch below requires it.
                fastLoginFragment.handleAuthStatus(255);
                fastLoginFragment.isSecondEnabled = true;
            } else if (!isChecked && fastLoginFragment.isSecondEnabled) {
                fastLoginFragment.isSecondToggle = false;
                fastLoginFragment.getViewModel().toggleFastLogin(fastLoginFragment.isSecondToggle);
            }
        }
    }
}
