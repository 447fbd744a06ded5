/*
 * Turns a check in a read-mode toggle group into a WritingMode, writes it into the view model's UI
 * state, and then launches a coroutine in the view model's scope that saves it. Uncheck events,
 * and events while the group's tag equals the triggered-by-code string, are ignored.
 */
package app.ui.readmode;

import app.databinding.ThemeSettingsBinding;

import app.util.AppUtils;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

import androidx.lifecycle.ViewModelKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;

import app.notes.model.WritingMode;


import com.google.android.material.button.MaterialButtonToggleGroup;

import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_reflow_able_settings.read_mode_settings.EpubReflowAbleReadModeSettingsFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_reflow_able_settings.read_mode_settings.EpubReflowAbleReadModeSettingsViewModel;

public final class LayoutModeToggleListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final EpubReflowAbleReadModeSettingsFragment fragment;

    public LayoutModeToggleListener(EpubReflowAbleReadModeSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        final EpubReflowAbleReadModeSettingsFragment fragment = this.fragment;

        Intrinsics.checkNotNullParameter(fragment, "this$0");

        // A toggle group also reports the button losing its check, so only the newly checked
        // button drives an update.
        if (isChecked &&
            !Intrinsics.areEqual(group.getTag(),
                "ReflowAbleSettingsReadModeFragment.TAG_TRIGGERED_BY_CODE")
        ) {
            EpubReflowAbleReadModeSettingsViewModel viewModel = fragment.getViewModel();

            // Get the writing mode
            ThemeSettingsBinding binding = fragment.binding;
            Intrinsics.checkNotNull(binding);
            WritingMode writingMode;

            // marginWideButton maps to STRAIGHT, themeSepiaButton to HORIZONTAL and any other id
            // to DEFAULT; binding is checked on each read and throws if null.
            if (checkedId == binding.marginWideButton.getId()) {
                writingMode = WritingMode.STRAIGHT;
            } else {
                ThemeSettingsBinding currentBinding = fragment.binding;
                Intrinsics.checkNotNull(currentBinding);
                if (checkedId == currentBinding.themeSepiaButton.getId()) {
                    writingMode = WritingMode.HORIZONTAL;
                } else {
                    writingMode = WritingMode.DEFAULT;
                }
            }

            // Update the observable UI state before saving
            MutableStateFlow uiState;
            Object value;
            // Retry loop: if another writer replaces the state between getValue and compareAndSet,
            // the copy is rebuilt from the newer value so that change is kept. Only the
            // writing-mode slot gets a value; the nulls and the last argument go to
            // copyWithDefaults as written.
            do {
                uiState = viewModel.uiState;
            } while (!uiState.compareAndSet(value = uiState.getValue(),
                    EpubReflowAbleReadModeSettingsViewModel.State.copyWithDefaults(
                            (EpubReflowAbleReadModeSettingsViewModel.State) value,
                            null,
                            null,
                            null,
                            null,
                            // new value
                            writingMode,
                            15
                    )));

            // Save writing mode
            AppUtils.launchAsync(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LayoutModeSaveCoroutine(viewModel, writingMode, null)
            );
        }
    }
}
