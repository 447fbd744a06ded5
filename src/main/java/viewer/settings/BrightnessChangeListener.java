/*
 * Rounds each slider value to an int and writes it to the system screen-brightness setting, using
 * the application context of the fragment's view model.
 */
package viewer.settings;

import android.content.Context;
import android.provider.Settings;

import androidx.lifecycle.AndroidViewModel;

import com.google.android.material.slider.BaseOnChangeListener;
import com.google.android.material.slider.Slider;

public final class BrightnessChangeListener implements Slider.OnChangeListener {
    public final ViewerSettingsFragment fragment;
    public BrightnessChangeListener(ViewerSettingsFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void onValueChange(Slider slider, float value, boolean fromUser) {

        Math.round(value);
        AndroidViewModel viewModel = fragment.viewModel;
        // Math.round rounds half up, so a slider value of 127.5 is written as 128.
        int brightness = Math.round(value);
        Context context = viewModel.getApplication();
        try {
            // Any exception from the write is caught and discarded, so a refused write leaves the
            // slider where the user put it.
            Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, brightness);
        } catch (Exception e) {
            e.toString();
        }
    }
}
