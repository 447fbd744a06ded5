/*
 * Runs each pending note-list action against the fragment, then removes that action from the view
 * model's state. Toasts, warnings, dialogs, note display, recycler reset and export switch to the
 * main dispatcher. Listener calls and the toolbar toggle run on the collecting coroutine's
 * context.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.note.note_list

import kotlinx.coroutines.withContext as suspendWithContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import tw.com.dordalor.app.books_ebook_android.fragment.note.note_list.NoteListViewModel.State.NoteListAction
import tw.com.dordalor.app.books_ebook_android.fragment.note.note_list.NoteListViewModel.State.NoteListAction.CloseAction
import tw.com.dordalor.app.books_ebook_android.fragment.note.note_list.NoteListViewModel.State.NoteListAction.DeleteNoteAction
import tw.com.dordalor.app.books_ebook_android.fragment.note.note_list.NoteListViewModel.State.NoteListAction.EditNoteAction
import tw.com.dordalor.app.books_ebook_android.fragment.note.note_list.NoteListViewModel.State.NoteListAction.ExportNotesAction
import tw.com.dordalor.app.books_ebook_android.fragment.note.note_list.NoteListViewModel.State.NoteListAction.ReloadAction
import tw.com.dordalor.app.books_ebook_android.fragment.note.note_list.NoteListViewModel.State.NoteListAction.SelectNoteAction
import tw.com.dordalor.app.books_ebook_android.fragment.note.note_list.NoteListViewModel.State.NoteListAction.ShareNoteAction
import tw.com.dordalor.app.books_ebook_android.fragment.note.note_list.NoteListViewModel.State.NoteListAction.ShowDialogAction
import tw.com.dordalor.app.books_ebook_android.fragment.note.note_list.NoteListViewModel.State.NoteListAction.ShowNoteAction
import tw.com.dordalor.app.books_ebook_android.fragment.note.note_list.NoteListViewModel.State.NoteListAction.SyncAction
import tw.com.dordalor.app.books_ebook_android.fragment.note.note_list.NoteListViewModel.State.NoteListAction.ToggleToolbarAction

class NoteActionCollector(
    private val fragment: NoteListFragment
) : FlowCollector<List<NoteListAction>> {

    /**
     * Handles actions in list order, one at a time; each branch, including any main-thread switch,
     * finishes before its action is removed, so a branch that throws leaves that action and later
     * ones pending.
     */
    override suspend fun emit(value: List<NoteListAction>) {
        value.forEach { action ->
            when (action) {
                is ShowNoteAction -> suspendWithContext(Dispatchers.Main) {
                    fragment.showNote(action)
                }
                // ReloadAction, SyncAction and CloseAction are matched by equality rather than by
                // type check, so they carry no data of their own.
                ReloadAction -> suspendWithContext(Dispatchers.Main) { fragment.showToast() }
                SyncAction -> suspendWithContext(Dispatchers.Main) { fragment.showSelectNoteWarning() }
                is SelectNoteAction -> fragment.noteActionListener?.selectNote(action.note)
                is DeleteNoteAction -> fragment.noteActionListener?.deleteNote(action.note)
                is ShareNoteAction -> fragment.noteActionListener?.shareNote(action.note)
                is EditNoteAction -> suspendWithContext(Dispatchers.Main) { fragment.showDeleteConfirm(action) }
                CloseAction -> suspendWithContext(Dispatchers.Main) { fragment.resetRecycler() }
                is ShowDialogAction -> fragment.noteActionListener?.showDialog(action.type, action.currentSelection)
                is ToggleToolbarAction -> {
                    // Runs without a dispatcher switch and goes to the toolbar fragment's own view
                    // model rather than through the listener.
                    fragment.findToolbarFragment()
                        .viewModel
                        .setToggled(action.toggled)
                }
                is ExportNotesAction -> suspendWithContext(Dispatchers.Main) {
                    fragment.exportNotes(action)
                }
            }
            // The action has been handled, so drop it from the pending list.
            fragment.viewModel.mutableState.update {
                // List minus drops only the first element equal to action, so [ReloadAction,
                // ReloadAction] becomes [ReloadAction] and the loop handles the second copy next;
                // without this removal the StateFlow would hand the same action back on the next
                // state change.
                it.copy(actions = it.actions - action)
            }
        }
    }
}
