/*
 * Turns note-list actions into view-model calls. Opening a note jumps to it, and marking or
 * unmarking a note opens its details, with isEdit true for a marked note and false for an unmarked
 * one.
 */
package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import tw.com.dordalor.app.books_ebook_android.fragment.note.note_list.NoteListFragment
import tw.com.dordalor.app.books_ebook_android.model.NoteVO
import app.util.NoteListColor
import app.util.NoteType

class NoteListListener(
    private val activity: Epub3ViewerActivity
) : NoteListFragment.NoteActionListener {

    override fun onSelectionChanged(pref: NoteListColor?, type: NoteType?) {
        // Do nothing
    }

    override fun onNoteOpen(note: NoteVO) {
        // The note's selectedText is used as the cfi, so a note without it is ignored.
        val cfi = note.selectedText ?: return
        activity.viewModel.goToCfi(cfi, false)
    }

    override fun onNoteUnmarked(note: NoteVO) {
        activity.viewModel.showNoteDetails(isEdit = false, note)
    }

    override fun onNoteMarked(note: NoteVO) {
        activity.viewModel.showNoteDetails(isEdit = true, note)
    }
}
