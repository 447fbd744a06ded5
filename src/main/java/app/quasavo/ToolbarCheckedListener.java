/*
 * Handles checked-state changes of a MaterialButton for one of two fragments, chosen by kind. For
 * kind 0 the state goes to the QuasaVoFragment's view model as delete-selection mode. For any
 * other kind, a user-initiated check appends a SettingsToggle action to the EpubToolbarFragment's
 * toolbar state.
 */
package app.quasavo;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;


import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;

import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_toolbar.EpubToolbarFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_toolbar.EpubToolbarViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.note.note_list_toolbar.QuasaVoFragment;

import kotlin.collections.CollectionsKt;

public final class ToolbarCheckedListener implements MaterialButton.OnCheckedChangeListener {
    /**
     * kind decides both which branch runs and how owner is cast. A mismatched pair throws
     * ClassCastException in onCheckedChanged.
     */
    public final int kind;
    public final Fragment owner;

    public ToolbarCheckedListener(int kind, Fragment owner) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * 0 - QuasaVoFragment
     * any other value - EpubToolbarFragment
     */
    @Override
    public final void onCheckedChanged(MaterialButton materialButton, boolean isChecked) {
        switch (kind) {
            case 0: {
                QuasaVoFragment fragment = (QuasaVoFragment) owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Both checking and unchecking are forwarded, so delete-selection mode mirrors the
                // button's state.
                fragment.getViewModel().setSelectingToDelete(isChecked);
                break;
            }
            default: {
                EpubToolbarFragment fragment = (EpubToolbarFragment) owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Only a check made by the user acts. Unchecking, and changes tagged as triggered
                // by code, leave the state untouched.
                if (isChecked && !Intrinsics.areEqual(materialButton.getTag(), "EpubToolbarFragment.TAG_TRIGGERED_BY_CODE")) {
                    EpubToolbarViewModel epubToolbar = fragment.getToolbarViewModel();
                    MutableStateFlow mutableStateFlow;
                    Object current;
                    EpubToolbarViewModel.State state;
                    // Compare-and-set retry loop. The state is reread and rebuilt until no
                    // concurrent update has replaced it, so the appended SettingsToggle action is
                    // never lost.
                    do {
                        // The flow and its current value are reread on every pass, so each retry
                        // builds from the latest snapshot.
                        mutableStateFlow = epubToolbar.mutableState;
                        current = mutableStateFlow.getValue();
                        state = (EpubToolbarViewModel.State) current;
                    } while (!mutableStateFlow.compareAndSet(current,
                            state.copy(
                                    CollectionsKt.plus(state.getActions(), EpubToolbarViewModel.State.Action.SettingsToggle.INSTANCE),
                                    state.getBook(), state.isBookmarkActionsActive(), state.isSettingsActive())));
                }
                break;
            }
        }
    }
}
