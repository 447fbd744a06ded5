/*
 * Settings panel for the reader that inflates slider controls with toggle groups for a
 * fixed-layout book, or a tabbed pager otherwise. The choice rests on fixedLayout, which survives
 * recreation through the saved-state bundle. onViewCreated takes the settings view model from the
 * parent EpubViewerFragment, wires the brightness slider and toggles or the pager, registers a
 * content observer on system brightness and subscribes dispatch observers to view-model events.
 * onDestroyView removes that observer and pushes end-of-setting scripts, a read-aloud reset and a
 * toolbar reset back into the parent. The parent must be an EpubViewerFragment, since both methods
 * cast to it.
 */
package viewer.settings;

import app.databinding.SliderControlsBinding;
import app.databinding.TabPagerBinding;

import app.dispatch.ActivityBridge;
import app.dispatch.AppViewModel;
import app.dispatch.DispatchObserver;
import app.dispatch.EpubWebController;
import app.dispatch.EventObserver2;
import app.dispatch.ObserverDispatcher;

import viewer.CallbackAdapter;
import viewer.ReaderSettingsViewModel;

import app.background.EventDispatcher;

import ui.sheet.FullHeightSheetFragment;

import app.common.BrightnessObserver;
import app.common.DisplayUtils;

import analytics.AnalyticsFacade;

import app.bundle.BundleFactory;

import app.dialog.TextDialogFragment;

import tw.com.dordalor.app.books_ebook_android.epub_viewer.EpubViewerFragment;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.widget.ToolBar;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.slider.Slider;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public class ViewerSettingsFragment extends FullHeightSheetFragment implements DisplayUtils.Listener {
    public static final int PAGE_FIRST = 0;
    public boolean fixedLayout;
    public ViewDataBinding binding;
    public LayoutSettingViewModel viewModel;
    public BrightnessObserver brightnessObserver;

    @Override
    public final void onAttachFragment(Fragment childFragment) {

        if (childFragment instanceof TextDialogFragment) {
            ((TextDialogFragment) childFragment).observeState(this, new ViewerFragmentFactory(0, this));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Only a recreated fragment reads the bundle; on first creation fixedLayout keeps whatever
        // value was assigned before the view is built, false by default.
        if (savedInstanceState != null) fixedLayout = savedInstanceState.getBoolean("IS_FIXED_LAYOUT", false);
        // The binding type chosen here decides which cast onViewCreated performs, so the two
        // methods must agree on fixedLayout.
        if (fixedLayout) {
            binding = SliderControlsBinding.inflate(inflater, container, false);
        } else {
            binding = TabPagerBinding.inflate(inflater, container, false);
        }

        return binding.getRoot();
    }

    @Override
    public final void onDestroyView() {

        super.onDestroyView();
        // This undoes the registration made in onViewCreated. It is skipped when getContext() is null or
        // no observer was registered.
        if (getContext() != null && brightnessObserver != null) {
            getContext().getContentResolver().unregisterContentObserver(brightnessObserver);
        }
        // Assumes getParentFragment() is an EpubViewerFragment; any other type throws ClassCastException here.
        EpubViewerFragment epubViewerFragment = (EpubViewerFragment) getParentFragment();
        EpubWebController jsBridge = epubViewerFragment.jsBridge;
        // Read once so the night-mode, menu and reformat steps below all see the same value.
        boolean isModify = epubViewerFragment.pendingScroll;
        ActivityBridge activityBridge = jsBridge.viewerCallbacks;
        // The current URL is placed between double quotes inside the script text.
        jsBridge.runScript("Viewer.endOfSetting(\"" + activityBridge.getCurrentUrl() + "\")", null);
        if (isModify) {
            // Night mode is switched on before the menu opens, and reformatPages follows both.
            activityBridge.setNightMode(true);
            activityBridge.openMenu();
        }

        if (isModify) {
            jsBridge.runScript("Viewer.reformatPages()", null);
        }

        // With pendingScroll set, read-aloud playback is stopped and its state is cleared. Each
        // flag is written only when currently set, and the timer only when it is nonzero.
        // A fixed-layout book has no read-aloud model: its pageViewModel stays null.
        if (epubViewerFragment.pendingScroll && epubViewerFragment.pageViewModel != null) {
            ReaderSettingsViewModel readerSettingsViewModel = epubViewerFragment.pageViewModel;
            if (readerSettingsViewModel.playingLive.getValue()) readerSettingsViewModel.playingLive.setValue(Boolean.FALSE);

            // The stop action is sent on every pass through this branch, regardless of the flags
            // around it.
            readerSettingsViewModel.ttsPresenter.sendAction("action_stop", null);
            if (readerSettingsViewModel.serviceRunning.getValue()) {
                readerSettingsViewModel.serviceRunning.setValue(Boolean.FALSE);
            }
            if (readerSettingsViewModel.ttsSheetOpen.getValue()) {
                readerSettingsViewModel.ttsSheetOpen.setValue(Boolean.FALSE);
            }

            if (0L != readerSettingsViewModel.timerMillis.get()) {
                readerSettingsViewModel.timerMillis.set(0L);
            }
        }

        ToolBar toolBar = epubViewerFragment.binding.toolbar;
        // -1 clears the toolbar selection before its buttons are refreshed.
        toolBar.selectedId = -1;
        toolBar.refreshButtons();
        if (epubViewerFragment.contentViewModel != null) {
            // True only when the activity requested exactly SCREEN_ORIENTATION_PORTRAIT; other
            // orientation values, such as sensor portrait, give false.
            boolean lockSpread = epubViewerFragment.getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            epubViewerFragment.contentViewModel.lockSpread = lockSpread;
        }
        // Sent only once the parent reports its page ready.
        if (epubViewerFragment.pageReady) jsBridge.runScript("Viewer.reformatPages()", null);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {

        // The same key that onCreateView reads back.
        outState.putBoolean("IS_FIXED_LAYOUT", fixedLayout);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        EpubViewerFragment epubViewerFragment = (EpubViewerFragment) getParentFragment();
        viewModel = epubViewerFragment.settingsViewModel;
        if (fixedLayout) {
            SliderControlsBinding sliderBinding = (SliderControlsBinding) binding;
            sliderBinding.setSliderState(viewModel);
            sliderBinding.setLifecycleOwner(this);
            Slider slider = ((SliderControlsBinding) binding).slider;
            // Runs the framework resource lookup again for the slider's upper bound, falling back
            // to 255 as that method does.
            slider.setValueTo(LayoutSettingViewModel.maxScreenBrightness());
            // The read brightness is rounded and capped: a reading of 300 with a maximum of 255
            // becomes 255.
            int brightness = Math.min(LayoutSettingViewModel.maxBrightness, Math.round(DisplayUtils.getScreenBrightness(viewModel.getApplication())));
            viewModel.brightness.set(brightness);

            // The value is set before either listener is added, so this initial setValue writes
            // nothing back to system settings.
            slider.setValue(viewModel.brightness.get());
            SliderTouchListener sliderTouchListener = new SliderTouchListener(this);
            slider.addOnSliderTouchListener(sliderTouchListener);
            BrightnessChangeListener brightnessChangeListener = new BrightnessChangeListener(this);
            slider.addOnChangeListener(brightnessChangeListener);
            final int type;
            // Maps the stored page-turn type to a button: left checks the second, right the third
            // and default the first; any other value leaves the group unchecked.
            switch (viewModel.nextType.get()) {
                case "left":
                    type = 0;
                    break;
                case "right":
                    type = 1;
                    break;
                case "default":
                    type = 2;
                    break;
                default:
                    type = -1;
            }
            MaterialButtonToggleGroup firstToggle = sliderBinding.firstToggleGroup;
            switch (type) {
                case 0:
                    firstToggle.check(sliderBinding.secondButton.getId());
                    break;
                case 1:
                    firstToggle.check(sliderBinding.thirdButton.getId());
                    break;
                case 2:
                    firstToggle.check(sliderBinding.firstButton.getId());
                    break;
                default:
                    break;
            }
            boolean isPageFlipMode = viewModel.isPageFlipMode.get();
            // Page-flip mode checks the fifth button, otherwise the fourth.
            sliderBinding.secondToggleGroup.check(isPageFlipMode? sliderBinding.fifthButton.getId() : sliderBinding.fourthButton.getId());
        } else {
            TabPagerBinding tabPagerBinding = (TabPagerBinding) binding;
            ViewerPagerAdapter adapter = new ViewerPagerAdapter();
            adapter.viewModel = viewModel;
            adapter.fragment = this;
            tabPagerBinding.viewPager.setAdapter(adapter);
            //restore tab position
            tabPagerBinding.viewPager.setCurrentItem(viewModel.currentPageIndex.getValue(), false);
            TabLayout.OnTabSelectedListener listener = new TabLayout.OnTabSelectedListener() {

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Stored on each selection so the next opening of the panel restores this tab.
                    viewModel.currentPageIndex.setValue(tab.getPosition());
                    int position = tab.getPosition();
                    // Only tabs 0 and 1 are logged. This branch runs only when fixedLayout is
                    // false, so the event name always takes the second suffix.
                    switch (position) {
                        case 0: {
                            Bundle bundle = BundleFactory.of("event_content", "A樣式", "event_content_type", "版面");
                            AnalyticsFacade.logEvent(requireContext(), "viewer操作_" + (fixedLayout ? "固定" : "流動"), bundle);
                            break;
                        }
                        case 1: {
                            Bundle bundle = BundleFactory.of("event_content", "A樣式", "event_content_type", "閱讀模式");
                            AnalyticsFacade.logEvent(requireContext(), "viewer操作_" + (fixedLayout ? "固定" : "流動"), bundle);
                            break;
                        }
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }
            };
            tabPagerBinding.tabLayout.addOnTabSelectedListener(listener);
            EventDispatcher dispatcher = new EventDispatcher(2, this);
            // attach must come after setAdapter, since TabLayoutMediator throws when the
            // ViewPager2 has no adapter.
            TabLayoutMediator mediator = new TabLayoutMediator(tabPagerBinding.tabLayout, tabPagerBinding.viewPager, dispatcher);
            mediator.attach();
        }
        Context context = getActivity().getApplicationContext();
        BrightnessObserver brightnessObserver;
        CallbackAdapter c = new CallbackAdapter(2, this);
        // The no-argument Handler binds to the calling thread's looper, so brightness changes are
        // delivered on the thread running onViewCreated.
        Handler handler = new Handler();
        brightnessObserver = new BrightnessObserver(handler, this, context);
        // This is registered for both layouts, with descendant URIs included, and is unregistered
        // in onDestroyView.
        context.getContentResolver().registerContentObserver(Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS), true, brightnessObserver);
        this.brightnessObserver = brightnessObserver;
        // This runs for both layouts and is clamped to maxBrightness. In the fixed layout the
        // slider keeps the value set earlier.
        viewModel.brightness.set(Math.min(LayoutSettingViewModel.maxBrightness, (int) DisplayUtils.getScreenBrightness(context)));

        // Creates the AppViewModel in the parent's scope only when the parent does not already
        // hold one.
        if (epubViewerFragment.viewerViewModel == null)
            epubViewerFragment.viewerViewModel = new ViewModelProvider(epubViewerFragment).get(AppViewModel.class);
        // These observers are bound to the LifecycleOwner returned by getViewLifecycleOwner(), so LiveData drops them
        // when that owner is destroyed.
        epubViewerFragment.viewerViewModel.isEnabled.observe(getViewLifecycleOwner(), new ObserverDispatcher(2, this));
        viewModel.backgroundColorEvent.observe(getViewLifecycleOwner(), new DispatchObserver(4, this));
        viewModel.reflowEvent.observe(getViewLifecycleOwner(), new EventObserver2(1, this));
    }
}
