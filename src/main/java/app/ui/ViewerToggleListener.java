/*
 * Handles two settings toggle groups chosen by index: the text-to-speech countdown picker and the
 * fixed-layout page-layout picker. Each branch acts only on a checked event whose group tag is not
 * the code-triggered marker, maps the checked id to an enum value and launches a coroutine in the
 * view model's scope to apply it. The page-layout branch first writes the value into the state
 * flow with a compare-and-set loop, choosing the field by whether the book is a comic.
 */
package app.ui;

import app.databinding.ControlPanelBinding;
import app.databinding.ToggleButtonsBinding;

import app.util.AppUtils;
import app.notes.model.AutoTurnInterval;
import app.notes.model.PageMode;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;


import app.fragment.base.BaseBottomSheetDialogFragment;

import com.google.android.material.button.MaterialButtonToggleGroup;

import fixedlayout.SetPageLayoutCoroutine;

import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_fixed_layout_settings.EpubFixedLayoutSettingsFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_fixed_layout_settings.EpubFixedLayoutSettingsViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_tts_controller.EpubTTSControllerFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_tts_controller.EpubTTSControllerViewModel;

public final class ViewerToggleListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    /**
     * 0 selects the countdown branch, and any other value selects the fixed-layout branch.
     */
    public final int index;
    /**
     * Cast by the branch to EpubTTSControllerFragment or EpubFixedLayoutSettingsFragment, so it
     * must match the index.
     */
    public final BaseBottomSheetDialogFragment owner;

    /**
     * Parameters arrive owner first and index second, the reverse of the field order.
     */
    public ViewerToggleListener(BaseBottomSheetDialogFragment owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean checked) {
        switch (index) {
            case 0: {
                EpubTTSControllerFragment activity = (EpubTTSControllerFragment) owner;
                if (checked && !Intrinsics.areEqual(group.getTag(), "EpubTTSControllerFragment.TAG_TRIGGERED_BY_CODE")) {
                    EpubTTSControllerViewModel viewModel = activity.getViewModel();
                    ControlPanelBinding binding = activity.binding;
                    Intrinsics.checkNotNull(binding);
                    AutoTurnInterval countdownOption;
                    // Ids are tested in order: primary gives MINUTES_15, secondary gives
                    // MINUTES_30, tertiary gives MINUTES_60, and any other id gives NONE.
                    if (checkedId == binding.primaryButton.getId()) {
                        countdownOption = AutoTurnInterval.MINUTES_15;
                    } else {
                        // The binding is reread and null-checked before each later comparison, and
                        // checkNotNull throws if it has been cleared.
                        binding = activity.binding;
                        Intrinsics.checkNotNull(binding);
                        if (checkedId == binding.secondaryButton.getId()) {
                            countdownOption = AutoTurnInterval.MINUTES_30;
                        } else {
                            binding = activity.binding;
                            Intrinsics.checkNotNull(binding);
                            if (checkedId == binding.tertiaryButton.getId()) {
                                countdownOption = AutoTurnInterval.MINUTES_60;
                            } else {
                                countdownOption = AutoTurnInterval.NONE;
                            }
                        }
                    }
                    // One SetCountdownCoroutine is launched per accepted event; this branch writes
                    // nothing to the state flow.
                    AppUtils.launchAsync(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            new SetCountdownCoroutine(viewModel, countdownOption, null));
                }
                return;
            }
            default: {
                EpubFixedLayoutSettingsFragment activity = (EpubFixedLayoutSettingsFragment) owner;
                if (checked && !Intrinsics.areEqual(group.getTag(), "FixedLayoutSettingsFragment.TAG_TRIGGERED_BY_CODE")) {
                    EpubFixedLayoutSettingsViewModel viewModel = activity.getViewModel();
                    ToggleButtonsBinding binding = activity.binding;
                    Intrinsics.checkNotNull(binding);
                    PageMode layout;
                    // The second button gives SIDE_BY_SIDE, and any other button gives SINGLE.
                    if (checkedId == binding.secondButton.getId()) {
                        layout = PageMode.SIDE_BY_SIDE;
                    } else {
                        layout = PageMode.SINGLE;
                    }
                    MutableStateFlow stateFlow;
                    Object current;
                    EpubFixedLayoutSettingsViewModel.State state;
                    int mask;
                    PageMode secondaryLayout;
                    PageMode primaryLayout;
                    // Only the layout field for the book's current mode is replaced; the mask marks the other fields as kept.
                    do {
                        stateFlow = viewModel.stateFlow;
                        current = stateFlow.getValue();
                        state = (EpubFixedLayoutSettingsViewModel.State) current;
                        // isComic is read again on every retry. For a comic, mask 479 clears only
                        // bit 5, so primaryLayout in the sixth slot takes layout. For other books,
                        // 383 clears only bit 7, so secondaryLayout in the eighth slot takes it.
                        // The unused slot is passed as null.
                        if (viewModel.getBook().isComic) {
                            mask = 479;
                            secondaryLayout = null;
                            primaryLayout = layout;
                        } else {
                            primaryLayout = null;
                            mask = 383;
                            secondaryLayout = layout;
                        }
                    } while (!stateFlow.compareAndSet(current,
                            EpubFixedLayoutSettingsViewModel.State.copy(state, null, null, null, null, null, primaryLayout, null,
                            secondaryLayout, null, mask)));
                    // The layout coroutine runs after the state flow already holds the new layout,
                    // and it receives layout whichever field was written.
                    AppUtils.launchAsync(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            new SetPageLayoutCoroutine(viewModel, layout, null));
                }
                return;
            }
        }
    }
}
