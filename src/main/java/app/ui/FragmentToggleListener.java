/*
 * Handles checked-button events from three settings toggle groups, choosing the branch by the
 * index given at construction and casting the stored fragment to the type that branch expects.
 * Every branch ignores unchecks. The text-to-speech and fixed-layout branches also skip events
 * while the group's tag equals a marker string naming a code-triggered change. The language and
 * scroll-mode branches pass the choice to a coroutine launched in the view model's scope, and the
 * fixed-layout branch first writes it into the state flow. The book-list branch writes the display
 * mode straight into view model state and publishes it.
 */
package app.ui;

import app.databinding.ControlPanelBinding;
import app.databinding.ToggleButtonsBinding;

import app.util.AppUtils;
import app.util.DisplayMode;
import app.notes.model.ComicTurningMode;
import app.notes.model.ChineseVariant;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;


import app.booklist2.BookListFragment;
import app.booklist2.BookListViewModel;

import state.StateField;

import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButtonToggleGroup;

import fixedlayout.SetScrollModeCoroutine;

import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_fixed_layout_settings.EpubFixedLayoutSettingsFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_fixed_layout_settings.EpubFixedLayoutSettingsViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_tts_controller.EpubTTSControllerFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_tts_controller.EpubTTSControllerViewModel;

public final class FragmentToggleListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    /**
     * Selects the branch: 0 for the text-to-speech language group, 1 for the book-list layout
     * group, and any other value for the fixed-layout page-turning group.
     */
    public final int index;
    /**
     * Must be an instance of the fragment class that the chosen branch casts to, otherwise
     * onButtonChecked throws ClassCastException.
     */
    public final Fragment fragment;

    public FragmentToggleListener(int index, Fragment fragment) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean checked) {
        Fragment owner = fragment;
        switch (index) {
            case 0: {
                EpubTTSControllerFragment activity = (EpubTTSControllerFragment) owner;
                // The tag comparison keeps selections made programmatically from launching another
                // language update.
                if (checked && !Intrinsics.areEqual(group.getTag(), "EpubTTSControllerFragment.TAG_TRIGGERED_BY_CODE")) {
                    EpubTTSControllerViewModel viewModel = activity.getViewModel();
                    ControlPanelBinding binding = activity.binding;
                    Intrinsics.checkNotNull(binding);
                    ChineseVariant language;
                    // Maps the button to a variant: the quinary button gives CANTONESE, the senary
                    // button gives TRADITIONAL_CHINESE, and any other id falls back to DEFAULT.
                    if (checkedId == binding.quinaryButton.getId()) {
                        language = ChineseVariant.CANTONESE;
                    } else {
                        // The binding is read and null-checked again before the second id
                        // comparison, and checkNotNull throws if it has been cleared.
                        binding = activity.binding;
                        Intrinsics.checkNotNull(binding);
                        language = checkedId == binding.senaryButton.getId()
                                ? ChineseVariant.TRADITIONAL_CHINESE
                                : ChineseVariant.DEFAULT;
                    }
                    // The coroutine runs in the view model's scope with the default context and
                    // start mode, so it is not bound to this listener call.
                    AppUtils.launchAsync(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            new SetLanguageCoroutine(viewModel, language, null));
                }
                return;
            }
            case 1: {
                BookListFragment activity = (BookListFragment) owner;
                if (checked) {
                    BookListViewModel viewModel;
                    DisplayMode displayMode;
                    BookListViewModel.State state;
                    // Only the grid and linear buttons change anything; any other checked id
                    // returns without touching state or publishing.
                    switch (checkedId) {
                        case R.id.grid_layout:
                            viewModel = activity.getViewModel();
                            displayMode = DisplayMode.GRID;
                            state = (BookListViewModel.State) viewModel.uiState.getValue();
                            break;
                        case R.id.linear_layout:
                            viewModel = activity.getViewModel();
                            displayMode = DisplayMode.LINEAR;
                            state = (BookListViewModel.State) viewModel.uiState.getValue();
                            break;
                        default:
                            return;
                    }
                    // The mode is stored both in the view model field and in the state field
                    // before publishState, so the published state and later reads of displayMode
                    // agree.
                    StateField<DisplayMode> displayModeData = state.displayModeData;
                    viewModel.displayMode = displayMode;
                    displayModeData.set(displayMode);
                    viewModel.publishState();
                }
                return;
            }
            default: {
                EpubFixedLayoutSettingsFragment activity = (EpubFixedLayoutSettingsFragment) owner;
                if (checked && !Intrinsics.areEqual(group.getTag(), "FixedLayoutSettingsFragment.TAG_TRIGGERED_BY_CODE")) {
                    EpubFixedLayoutSettingsViewModel viewModel = activity.getViewModel();
                    ToggleButtonsBinding binding = activity.binding;
                    Intrinsics.checkNotNull(binding);
                    ComicTurningMode mode;
                    // The thirteenth button selects SCROLL, and every other button in the group
                    // selects PAGE.
                    if (checkedId == binding.thirteenthButton.getId()) {
                        mode = ComicTurningMode.SCROLL;
                    } else {
                        mode = ComicTurningMode.PAGE;
                    }
                    EpubFixedLayoutSettingsViewModel.State state;
                    Object current;
                    MutableStateFlow stateFlow;
                    // Compare-and-set loop: it rereads the state and retries until the flow still
                    // holds that exact value when the copy is written, so a concurrent update is
                    // not overwritten. In the copy, mask 255 sets bits 0 to 7, which keeps the
                    // eight fields passed as null, and leaves bit 8 clear, so only the
                    // turning-mode slot takes the new value.
                    do {
                        stateFlow = viewModel.stateFlow;
                        current = stateFlow.getValue();
                        state = (EpubFixedLayoutSettingsViewModel.State) current;
                        if (viewModel.getBook().isComic) {}
                    } while (!stateFlow.compareAndSet(current,
                            EpubFixedLayoutSettingsViewModel.State.copy(state, null, null, null, null, null, null, null,
                            null, mode, 255)));
                    // The scroll-mode coroutine is launched only after the state flow already
                    // holds the new mode.
                    AppUtils.launchAsync(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            new SetScrollModeCoroutine(viewModel, mode, null));
                }
                return;
            }
        }
    }
}
