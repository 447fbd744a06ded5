/*
 * Reacts to a toggle-group selection in one of two fragments, chosen by kind. Kind 0 turns a
 * checked button on the bookmark actions screen into a highlight colour. With a note present, it
 * passes the colour code and book id to the repository and subscribes on the main thread with a
 * SettingsCache bound to the view model. Without a note, it applies the colour in the view model
 * alone. Any other kind turns a checked button on the read-mode settings screen into a page mode,
 * stores it in the view model's state and launches a job to apply it. Both paths ignore unchecks.
 */
package app.reader.ui2;

import app.databinding.ButtonGroupBaseBinding;
import app.databinding.ThemeSettingsBinding;

import kotlinx.coroutines.BuildersKt;
import kotlin.Unit;
import app.util.HighlightColor;
import app.util.PageMode;

import app.dravevo.BookRepository;

import app.login.SettingsCache;

import app.ui.readmode.UpdatePageModeJob;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.collections.CollectionsKt;
import androidx.lifecycle.ViewModelKt;





import stringutil.StringConcat;

import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButtonToggleGroup;

import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_bookmark_actions.EpubBookmarkActionsFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_bookmark_actions.EpubBookmarkActionsViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_reflow_able_settings.read_mode_settings.EpubReflowAbleReadModeSettingsFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_reflow_able_settings.read_mode_settings.EpubReflowAbleReadModeSettingsViewModel;
import tw.com.dordalor.app.books_ebook_android.model.NoteVO;

public final class ToggleCheckedListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final int kind;
    public final Fragment fragment;

    public ToggleCheckedListener(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup materialButtonToggleGroup, int checkedId, boolean isChecked) {
        HighlightColor highlightColor;
        Unit unit;
        // The fragment must be an EpubBookmarkActionsFragment for kind 0 and an
        // EpubReflowAbleReadModeSettingsFragment otherwise, or the cast throws.
        switch (this.kind) {
            case 0:
                EpubBookmarkActionsFragment epubBookmarkActionsFragment = (EpubBookmarkActionsFragment) this.fragment;
                Intrinsics.checkNotNullParameter(epubBookmarkActionsFragment, "this$0");
                // Uncheck events return without doing anything.
                if (isChecked) {
                    EpubBookmarkActionsViewModel viewModel = epubBookmarkActionsFragment.getViewModel();
                    ButtonGroupBaseBinding buttonGroupBaseBinding = epubBookmarkActionsFragment.binding;
                    // binding is present only while the fragment's view exists, so this listener
                    // must not fire after the view is gone.
                    Intrinsics.checkNotNull(buttonGroupBaseBinding);
                    // Each of the four buttons maps to a fixed highlight colour; any other id
                    // throws.
                    // The buttons as the fragment checks them for a stored colour.
                    if (checkedId == buttonGroupBaseBinding.primaryButton.getId()) {
                        highlightColor = HighlightColor.YELLOW;
                    } else if (checkedId == buttonGroupBaseBinding.shareButton.getId()) {
                        highlightColor = HighlightColor.GREEN;
                    } else if (checkedId == buttonGroupBaseBinding.saveButton.getId()) {
                        highlightColor = HighlightColor.BLUE;
                    } else if (checkedId == buttonGroupBaseBinding.toggleButton.getId()) {
                        highlightColor = HighlightColor.RED;
                    } else {
                        throw new RuntimeException(StringConcat.appendInt(checkedId, "Unexpected checkedId : "));
                    }
                    // With a note, the colour is sent to the repository with the note's book id.
                    // unit stays null only when there is no note, which sends control to
                    // applyColor below.
                    NoteVO note = viewModel.getNote();
                    if (note != null) {
                        int color = HighlightColor.toCode(highlightColor);
                        Intrinsics.checkNotNull(color);
                        ((BookRepository) viewModel.repository).loadNotesPage(color, note.bookId).observeOn(AndroidSchedulers.mainThread()).subscribe(new SettingsCache(4, viewModel));
                        unit = Unit.INSTANCE;
                    } else {
                        unit = null;
                    }
                    if (unit == null) {
                        viewModel.applyColor(highlightColor, false);
                    }
                    return;
                }
                return;
            default:
                EpubReflowAbleReadModeSettingsFragment epubReflowAbleReadModeSettingsFragment = (EpubReflowAbleReadModeSettingsFragment) this.fragment;
                Intrinsics.checkNotNullParameter(epubReflowAbleReadModeSettingsFragment, "this$0");
                // The group's tag marks checks made by code. While the tag holds that marker the
                // event is ignored, so setting the selection programmatically does not feed back
                // into the view model.
                if (isChecked && !Intrinsics.areEqual(materialButtonToggleGroup.getTag(), "ReflowAbleSettingsReadModeFragment.TAG_TRIGGERED_BY_CODE")) {
                    EpubReflowAbleReadModeSettingsViewModel readModeViewModel = epubReflowAbleReadModeSettingsFragment.getViewModel();
                    ThemeSettingsBinding themeSettingsBinding = epubReflowAbleReadModeSettingsFragment.binding;
                    Intrinsics.checkNotNull(themeSettingsBinding);
                    // The dark-theme button chooses side-by-side pages; any other checked button
                    // chooses the single-page mode.
                    PageMode pageMode = checkedId == themeSettingsBinding.themeDarkButton.getId() ? PageMode.SIDE_BY_SIDE : PageMode.SINGLE;
                    MutableStateFlow mutableStateFlow;
                    Object value;
                    // Compare-and-set loop: it reads the current state, builds a copy with the new
                    // page mode, and retries if another writer replaced the state in between, so
                    // no concurrent update is lost.
                    do {
                        mutableStateFlow = readModeViewModel.uiState;
                        value = mutableStateFlow.getValue();
                    } while (!mutableStateFlow.compareAndSet(value,
                            EpubReflowAbleReadModeSettingsViewModel.State.copyWithDefaults((EpubReflowAbleReadModeSettingsViewModel.State) value,
                                    null, pageMode, null, null, null, 29)));
                    // Launched after the state update, so the state already shows the new page
                    // mode when UpdatePageModeJob starts in the view model's scope.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(readModeViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new UpdatePageModeJob(readModeViewModel, pageMode, null));
                    return;
                }
                return;
        }
    }
}
