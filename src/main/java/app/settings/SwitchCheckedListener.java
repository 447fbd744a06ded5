/*
 * Forwards switch toggles into the fragment's view model: the secondary flag takes the new checked
 * value and the state is republished, which flows back to SwitchSettingsFragment.setState.
 */
package app.settings;

import android.widget.CompoundButton;

import app.content.StateViewModel;

public final class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final SwitchSettingsFragment fragment;

    public SwitchCheckedListener(SwitchSettingsFragment switchSettingsFragment) {
        this.fragment = switchSettingsFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton switchButton, boolean isChecked) {
        StateViewModel switchSettingsModel = fragment.getViewModel();
        ((SettingsViewModel.SettingsState) switchSettingsModel.getState()).secondary.setContent(isChecked);
        switchSettingsModel.publishState();
    }
}
