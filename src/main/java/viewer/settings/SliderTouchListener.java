/*
 * Fires the view model's reflowEvent with a null payload when the user lifts their finger from the
 * slider, once per drag; touch start does nothing.
 */
package viewer.settings;

import com.google.android.material.slider.BaseOnSliderTouchListener;
import com.google.android.material.slider.Slider;

public final class SliderTouchListener implements Slider.OnSliderTouchListener {
    public final ViewerSettingsFragment fragment;

    public SliderTouchListener(ViewerSettingsFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void onStartTrackingTouch(Slider slider) {
    }

    @Override
    public final void onStopTrackingTouch(Slider slider) {

        fragment.viewModel.reflowEvent.setValue(null);
    }
}
