/*
 * Connects a note list fragment to its child fragments as the fragment manager attaches them.
 * Confirm dialogs and action pickers get a state observer. The toolbar fragment gets a toggle
 * listener. A text dialog gets an observer only when its tag is the delete prompt. Every observer
 * and listener is built around the owning NoteListFragment, and each branch passes its own fixed
 * integer code to the dispatcher type it creates.
 */
package app.notelist;

import app.action.ConfirmDialogFragment;
import app.dialog.TextDialogFragment;
import app.dispatch.DispatchObserver;
import app.dispatch.EventObserver2;
import app.dispatch.ObserverDispatcher;
import app.action.picker.ActionPickerFragment;

import androidx.fragment.app.FragmentOnAttachListener;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import tw.com.dordalor.app.books_ebook_android.fragment.note.note_list.NoteListFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.note.note_list.NoteListFragment.ToolbarStateListener;
import tw.com.dordalor.app.books_ebook_android.fragment.note.note_list_toolbar.QuasaVoFragment;

public final class NoteListAttachListener implements FragmentOnAttachListener {

    /**
     * The fragment that every observer and listener built here is bound to; it is also the first
     * argument of each observeState call.
     */
    public final NoteListFragment owner;

    public NoteListAttachListener(final NoteListFragment self) {
        super();
        owner = self;
    }

    // Hooks the note list up to child fragments as they attach.
    @Override
    public final void onAttachFragment(final FragmentManager manager, final Fragment fragment) {
        // The instanceof checks run in order and at most one branch runs for each attached
        // fragment; a fragment that matches none is left untouched.
        if (fragment instanceof ConfirmDialogFragment) {
            final ConfirmDialogFragment dialogFrag = (ConfirmDialogFragment) fragment;
            dialogFrag.observeState(owner, new ObserverDispatcher(3, owner));
        }
        else if (fragment instanceof ActionPickerFragment) {
            final ActionPickerFragment pickerFrag = (ActionPickerFragment) fragment;
            pickerFrag.observeState(owner, new DispatchObserver(5, owner));
        }
        else if (fragment instanceof QuasaVoFragment) {
            final QuasaVoFragment toolbarFrag = (QuasaVoFragment) fragment;
            // Plain assignment replaces any toggle listener the toolbar already had, so a
            // re-attach installs a fresh one.
            toolbarFrag.toggleListener = new ToolbarStateListener(owner);
        }
        else if (fragment instanceof TextDialogFragment) {
            final TextDialogFragment dialogFrag = (TextDialogFragment) fragment;
            // Only the delete prompt is observed; other text dialogs are ignored.
            switch (dialogFrag.getTag() != null ? dialogFrag.getTag() : "") {
                // A null tag is matched as "", so such a dialog gets no observer.
                case "NoteListFragmentKt.TAG_PROMPT_TO_DELETE": {
                    dialogFrag.observeState(owner, new EventObserver2(2, owner));
                    break;
                }
            }
        }
    }
}
