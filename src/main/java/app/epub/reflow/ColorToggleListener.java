/*
 * Turns a check in the colour toggle group into a colour option, writes it into the view model's
 * state flow and then launches a coroutine in viewModelScope that applies the background. Button
 * ids are compared against the fragment's binding, so that binding must be non-null whenever the
 * listener fires. Checks made while the group carries the code-triggered tag are ignored, so
 * selecting a button from code to mirror the state does not write back into it.
 */
package app.epub.reflow;

import app.databinding.ButtonPanelBinding;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelKt;
import app.util.AppUtils;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import app.util.ColorOption;

import com.google.android.material.button.MaterialButtonToggleGroup;

import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_reflow_able_settings.layout_settings.EpubReflowAbleLayoutSettingsViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_reflow_able_settings.layout_settings.LayoutSettingsFragment;

/**
 * 顏色選項切換監聽器類別
 */
public final class ColorToggleListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {

    /**
     * Source of both the view model and the view binding; held for as long as the listener is
     * registered.
     */
    public final LayoutSettingsFragment fragment;

    public ColorToggleListener(final LayoutSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onButtonChecked(final MaterialButtonToggleGroup group, final int checkedId, final boolean isChecked) {
        LayoutSettingsFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Only checks are handled, never unchecks, and nothing happens while the tag marks the
        // change as made by code.
        if (!isChecked || Intrinsics.areEqual(group.getTag(), "ReflowAbleSettingsLayoutFragment.TAG_TRIGGERED_BY_CODE"))
            return;

        final EpubReflowAbleLayoutSettingsViewModel model = fragment.getViewModel();
        ColorOption colorOption;
        ButtonPanelBinding binding = fragment.binding;
        Intrinsics.checkNotNull(binding);
        // Ids map as button A to BLACK, B to BROWN and C to GREY; any other id falls through to
        // WHITE.
        if (checkedId == binding.colorButtonA.getId()) {
            colorOption = ColorOption.BLACK;
        } else {
            binding = fragment.binding;
            Intrinsics.checkNotNull(binding);
            if (checkedId == binding.colorButtonB.getId()) {
                colorOption = ColorOption.BROWN;
            } else {
                binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                if (checkedId == binding.colorButtonC.getId()) {
                    colorOption = ColorOption.GREY;
                } else {
                    colorOption = ColorOption.WHITE;
                }
            }
        }

        MutableStateFlow<EpubReflowAbleLayoutSettingsViewModel.ViewState> state;
        EpubReflowAbleLayoutSettingsViewModel.ViewState value;
        // Compare-and-set retry loop: read the current state, copy it with only the background
        // replaced, and retry if another writer changed the flow in between, so a concurrent
        // update to another field is never overwritten.
        do {
            state = model.stateFlow;
            value = state.getValue();
        } while (!state.compareAndSet(
                value,
                value.copy(
                        value.getActions(),
                        colorOption,
                        value.getFont(),
                        value.getFontSize(),
                        value.isMaxFontSizeReached(),
                        value.isMinFontSizeReached(),
                        value.getLineSpacing(),
                        value.isMaxLinespacingReached(),
                        value.isMinLinespacingReached()
                )
        ));

        // 於 viewModelScope 啟動協程
        AppUtils.launchAsync(
                ViewModelKt.getViewModelScope(model),
                EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
                new SetBackgroundCoroutine(model, colorOption, null));
    }
}
