/*
 * Converts a check in a read-mode toggle group into a TopicDisplay, puts it into the view model's
 * UI state, then launches a coroutine in the view model's scope that saves it. Unchecks, and
 * checks while the group's tag equals the triggered-by-code string, are ignored.
 */
package app.ui.readmode;

import app.databinding.ThemeSettingsBinding;

import app.util.AppUtils;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

import androidx.lifecycle.ViewModelKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;

import app.notes.model.TopicDisplay;


import com.google.android.material.button.MaterialButtonToggleGroup;

import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_reflow_able_settings.read_mode_settings.EpubReflowAbleReadModeSettingsFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_reflow_able_settings.read_mode_settings.EpubReflowAbleReadModeSettingsViewModel;

public final class VisibilityToggleListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final EpubReflowAbleReadModeSettingsFragment fragment;

    public VisibilityToggleListener(EpubReflowAbleReadModeSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        final EpubReflowAbleReadModeSettingsFragment fragment = this.fragment;

        Intrinsics.checkNotNullParameter(fragment, "this$0");

        // The group calls back for unchecked buttons as well, so the isChecked test keeps one
        // change to one update.
        if (isChecked &&
            !Intrinsics.areEqual(group.getTag(),
                "ReflowAbleSettingsReadModeFragment.TAG_TRIGGERED_BY_CODE")
        ) {
            EpubReflowAbleReadModeSettingsViewModel viewModel = fragment.getViewModel();

            // Get the topic display
            ThemeSettingsBinding binding = fragment.binding;
            Intrinsics.checkNotNull(binding);
            TopicDisplay topicDisplay;

            // Only pageModeButton gives INVISIBLE; any other checked id, known or not, gives
            // VISIBLE. The binding check throws if it is null.
            if (checkedId == binding.pageModeButton.getId()) {
                topicDisplay = TopicDisplay.INVISIBLE;
            } else {
                topicDisplay = TopicDisplay.VISIBLE;
            }

            // Update the observable UI state before saving
            MutableStateFlow uiState;
            Object value;
            // Lock-free update: when another writer changes the state between getValue and
            // compareAndSet, the copy is rebuilt from the newer state. TopicDisplay goes in the
            // fourth slot; the other nulls and 23 reach copyWithDefaults as written.
            do {
                uiState = viewModel.uiState;
            } while (!uiState.compareAndSet(value = uiState.getValue(),
                    EpubReflowAbleReadModeSettingsViewModel.State.copyWithDefaults(
                            (EpubReflowAbleReadModeSettingsViewModel.State) value,
                            null,
                            null,
                            null,
                            // new value
                            topicDisplay,
                            null,
                            23
                    )));

            // Save visibility setting
            AppUtils.launchAsync(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VisibilitySaveCoroutine(viewModel, topicDisplay, null)
            );
        }
    }
}
