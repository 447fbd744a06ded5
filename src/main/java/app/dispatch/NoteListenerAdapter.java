package app.dispatch;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.util.NoteListColor;
import app.util.NoteType;
import app.ui.click.NoteEditDialogFragment;
import viewer.ViewerView;

import tw.com.dordalor.app.books_ebook_android.epub_viewer.EpubViewerFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.note.note_list.NoteListFragment;
import tw.com.dordalor.app.books_ebook_android.model.NoteVO;

/**
 * Routes note list actions to the owning viewer fragment.
 */
public final class NoteListenerAdapter implements NoteListFragment.NoteActionListener {
    public final EpubViewerFragment fragment;

    public NoteListenerAdapter(EpubViewerFragment myFragment) {
        fragment = myFragment;
    }

    @Override
    public final void onSelectionChanged(NoteListColor itemComparator, NoteType noteType) {
    }

    @Override
    public final void onNoteOpen(NoteVO note) {
        // The list is popped first, then the pending page is cleared, the page for the note's
        // CFI (NoteVO keeps it in selectedText) is selected and the toolbar is shown.
        fragment.popNoteList();
        String noteItem = note.selectedText;
        fragment.viewerViewModel.pendingPage.setValue(null);
        ((ViewerView) fragment.contentFragment).onPageSelected(noteItem);
        fragment.showToolbar();
    }

    @Override
    public final void onNoteUnmarked(NoteVO note) {
        Fragment myFragment = fragment;
        FragmentManager fragmentManager = myFragment.getChildFragmentManager();
        String tag = EpubViewerFragment.tagNoteItem;
        // A dialog already shown under this tag first saves its current text and is dismissed
        // before the new dialog is shown under the same tag.
        NoteEditDialogFragment existingDialog = (NoteEditDialogFragment) fragmentManager.findFragmentByTag(tag);
        if (existingDialog != null) {
            existingDialog.getViewModel().saveNote(existingDialog.getNoteText());
            existingDialog.dismiss();
        }
        NoteEditDialogFragment.newInstance(note, false, true).show(myFragment.getChildFragmentManager(), tag);
    }

    @Override
    public final void onNoteMarked(NoteVO note) {
        Fragment myFragment = fragment;
        FragmentManager fragmentManager = myFragment.getChildFragmentManager();
        String tag = EpubViewerFragment.tagNoteItem;
        NoteEditDialogFragment existingDialog = (NoteEditDialogFragment) fragmentManager.findFragmentByTag(tag);
        if (existingDialog != null) {
            existingDialog.getViewModel().saveNote(existingDialog.getNoteText());
            existingDialog.dismiss();
        }
        // The second argument is true here for adding and false in onNoteEdit.
        NoteEditDialogFragment.newInstance(note, true, true).show(myFragment.getChildFragmentManager(), tag);
    }
}
