/*
 * Maps a checked button in a read-mode toggle group to a PageDirection, stores it in the view
 * model's UI state, and then starts a coroutine in the view model's scope to save it. Nothing
 * happens on an uncheck or while the group's tag is the triggered-by-code string.
 */
package app.ui.readmode;

import app.databinding.ThemeSettingsBinding;

import app.util.AppUtils;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import app.util.PageDirection;

import androidx.lifecycle.ViewModelKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;


import com.google.android.material.button.MaterialButtonToggleGroup;

import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_reflow_able_settings.read_mode_settings.EpubReflowAbleReadModeSettingsFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_reflow_able_settings.read_mode_settings.EpubReflowAbleReadModeSettingsViewModel;

public final class PageDirectionToggleListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final EpubReflowAbleReadModeSettingsFragment fragment;

    public PageDirectionToggleListener(EpubReflowAbleReadModeSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        final EpubReflowAbleReadModeSettingsFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        // Both the check and the matching uncheck arrive here; acting only on isChecked makes one
        // change produce one update.
        if (isChecked &&
            !Intrinsics.areEqual(group.getTag(),
                "ReflowAbleSettingsReadModeFragment.TAG_TRIGGERED_BY_CODE")
        ) {
            EpubReflowAbleReadModeSettingsViewModel viewModel = fragment.getViewModel();

            // Get the direction
            ThemeSettingsBinding binding = fragment.binding;
            Intrinsics.checkNotNull(binding);
            PageDirection direction;

            // fontSmallButton gives NEXT_BY_LEFT, fontMediumButton gives NEXT_BY_RIGHT and every
            // other id gives DEFAULT; each binding read throws if the fragment's binding is null.
            if (checkedId == binding.fontSmallButton.getId()) {
                direction = PageDirection.NEXT_BY_LEFT;
            } else {
                ThemeSettingsBinding currentBinding = fragment.binding;
                Intrinsics.checkNotNull(currentBinding);
                if (checkedId == currentBinding.fontMediumButton.getId()) {
                    direction = PageDirection.NEXT_BY_RIGHT;
                } else {
                    direction = PageDirection.DEFAULT;
                }
            }

            // Update the observable UI state before saving
            MutableStateFlow uiState;
            Object value;
            // compareAndSet fails when the state was replaced after getValue, and the loop then
            // rebuilds the copy from the fresh value so nothing written meanwhile is dropped. The
            // direction fills the first slot; the nulls and 30 are passed to copyWithDefaults
            // unchanged.
            do {
                uiState = viewModel.uiState;
            } while (!uiState.compareAndSet(value = uiState.getValue(),
                    EpubReflowAbleReadModeSettingsViewModel.State.copyWithDefaults(
                            (EpubReflowAbleReadModeSettingsViewModel.State) value,
                            // new value
                            direction,
                            null,
                            null,
                            null,
                            null,
                            30
                    )));

            // Save page direction
            AppUtils.launchAsync(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PageDirectionSaveCoroutine(viewModel, direction, null)
            );
        }
    }
}
