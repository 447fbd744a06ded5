/*
 * Turns a check in the font toggle group into a font option, stores it in the view model's state
 * flow and then launches a coroutine in viewModelScope that applies the font. The fragment's
 * binding supplies the button ids, so it must be non-null while the listener fires. Checks made
 * while the group carries the code-triggered tag are skipped, which keeps programmatic selection
 * from feeding back into the state.
 */
package app.epub.reflow;

import app.databinding.ButtonPanelBinding;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelKt;
import app.util.AppUtils;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import app.util.FontOption;

import com.google.android.material.button.MaterialButtonToggleGroup;

import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_reflow_able_settings.layout_settings.EpubReflowAbleLayoutSettingsViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_reflow_able_settings.layout_settings.LayoutSettingsFragment;

/**
 * 字型選項切換監聽器類別
 */
public final class FontToggleListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {

    /**
     * Provides the view model and the binding whose button ids identify the checked font.
     */
    public final LayoutSettingsFragment fragment;

    public FontToggleListener(final LayoutSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onButtonChecked(final MaterialButtonToggleGroup group, final int checkedId, final boolean isChecked) {
        LayoutSettingsFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Unchecks are dropped, and so are changes flagged by the tag as triggered by code.
        if (!isChecked || Intrinsics.areEqual(group.getTag(), "ReflowAbleSettingsLayoutFragment.TAG_TRIGGERED_BY_CODE"))
            return;

        final EpubReflowAbleLayoutSettingsViewModel model = fragment.getViewModel();
        FontOption fontOption;
        ButtonPanelBinding binding = fragment.binding;
        Intrinsics.checkNotNull(binding);
        // Ids map as button A to HEI, B to KAI and C to MING; any other id falls back to
        // HELVETICA.
        if (checkedId == binding.fontButtonA.getId()) {
            fontOption = FontOption.HEI;
        } else {
            binding = fragment.binding;
            Intrinsics.checkNotNull(binding);
            if (checkedId == binding.fontButtonB.getId()) {
                fontOption = FontOption.KAI;
            } else {
                binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                if (checkedId == binding.fontButtonC.getId()) {
                    fontOption = FontOption.MING;
                } else {
                    fontOption = FontOption.HELVETICA;
                }
            }
        }

        MutableStateFlow<EpubReflowAbleLayoutSettingsViewModel.ViewState> state;
        EpubReflowAbleLayoutSettingsViewModel.ViewState value;
        // Retries until compareAndSet succeeds against the value just read, so only the font field
        // changes and edits made by other writers in between are kept.
        do {
            state = model.stateFlow;
            value = state.getValue();
        } while (!state.compareAndSet(
                value,
                value.copy(
                        value.getActions(),
                        value.getBackground(),
                        fontOption,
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
                new SetFontCoroutine(model, fontOption, null));
    }
}
