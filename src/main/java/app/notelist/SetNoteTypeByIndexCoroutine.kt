/*
 * Saves the chosen note type for the current book layout and records whether the note list is in
 * search mode.
 */
package app.notelist

import app.util.NoteListMode
import app.util.NoteType
import tw.com.dordalor.app.books_ebook_android.fragment.note.note_list.NoteListViewModel

suspend fun NoteListViewModel.setNoteTypeByIndexCoroutine(noteType: NoteType) {
    val bookLayout = currentBookLayout()

    // The !! throws NullPointerException if toAnnotationType returns null.
    noteTypeUseCase.saveNoteType(bookLayout, NoteType.toAnnotationType(noteType)!!, currentNoteListType() == NoteListMode.SEARCH)
}
