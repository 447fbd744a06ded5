/*
 * A settings panel with one switch bound both ways to SettingsViewModel state. Views are looked up
 * in onViewCreated, listeners attach in onStart and detach in onStop, and setState pushes the
 * secondary flag into the switch. Inset handling uses the scroll view as the cutout view and,
 * under gesture navigation, as the bottom view too.
 */
package app.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.switchmaterial.SwitchMaterial;

import java.util.ArrayList;
import java.util.List;

import app.fastlogin.ActionClickListener;
import app.fragment.base.ViewModelStatePanelFragment;

import script.JsScriptBuilder;

import tw.com.dordalor.app.books_ebook_android.R;

public class SwitchSettingsFragment extends ViewModelStatePanelFragment {

    public Button actionButton;
    /**
     * Single listener instances let onStart, onStop and setState detach and reattach the same
     * objects.
     */
    public final ActionClickListener clickListener = new ActionClickListener(6, this);
    public final SwitchCheckedListener checkedListener = new SwitchCheckedListener(this);
    public SettingsViewModel settingsModel;
    public NestedScrollView scrollView;
    public SwitchMaterial toggleSwitch;

    @Override
    public final boolean isHorizontalInsetsEnabled(boolean isGestureNavigation) {
        // Horizontal insets apply only when isGestureNavigation is false.
        return !isGestureNavigation;
    }

    @Override
    public final List<View> getCutoutViews() {
        // Passes the scroll view and a list sized for one entry to collectViews, whose result is
        // returned.
        Object[] views = {scrollView};
        ArrayList viewList = new ArrayList(1);
        Object view = views[0];
        return JsScriptBuilder.collectViews(view, viewList, view, viewList);
    }

    @Override
    public final List<View> getBottomViews(boolean isGestureNavigation) {
        if (!isGestureNavigation) {
            // No bottom views when isGestureNavigation is false.
            return null;
        }
        Object[] views = {scrollView};
        ArrayList viewList = new ArrayList(1);
        Object view = views[0];
        return JsScriptBuilder.collectViews(view, viewList, view, viewList);
    }

    @Override
    public final SettingsViewModel getViewModel() {
        // Created on first use and cached; a ViewModelProvider scoped to this fragment returns the
        // same instance across configuration changes.
        if (settingsModel == null) {
            settingsModel = new ViewModelProvider(this).get(SettingsViewModel.class);
        }
        return settingsModel;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.layout_setting_switch_fragment, viewGroup, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops view references so the destroyed view hierarchy can be garbage collected.
        actionButton = null;
        toggleSwitch = null;
    }

    @Override
    public final void setState(Object obj) {
        SettingsViewModel.SettingsState settingsState = (SettingsViewModel.SettingsState) obj;
        Boolean contentForFragment = settingsState.secondary.getContentForFragment(this);
        // A null result leaves the switch as it is.
        if (contentForFragment != null) {
            // Detaching first stops setChecked from firing the listener, which would write the
            // same value back and republish state in a loop.
            toggleSwitch.setOnCheckedChangeListener(null);
            toggleSwitch.setChecked(contentForFragment.booleanValue());
            toggleSwitch.setOnCheckedChangeListener(checkedListener);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Views still exist in onStop, so listeners are removed here and restored in onStart.
        actionButton.setOnClickListener(null);
        toggleSwitch.setOnCheckedChangeListener(null);
    }

    @Override
    public final void onStart() {
        super.onStart();
        actionButton.setOnClickListener(clickListener);
        toggleSwitch.setOnCheckedChangeListener(checkedListener);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        scrollView = (NestedScrollView) view.findViewById(R.id.info_scrollview);
        actionButton = (Button) view.findViewById(R.id.action_button_top);
        toggleSwitch = (SwitchMaterial) view.findViewById(R.id.primarySwitch);
    }
}
