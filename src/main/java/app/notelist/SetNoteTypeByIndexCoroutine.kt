package app.notelist

import app.util.NoteListMode
import app.util.NoteType
import app.util.contentFormatFromDbValue
import tw.com.dordalor.app.books_ebook_android.fragment.note.note_list.NoteListViewModel

suspend fun NoteListViewModel.setNoteTypeByIndexCoroutine(noteType: NoteType) {
    val bookLayout = bookContentFormat().contentFormatFromDbValue()

    // !! throws when the note type has no annotation type; search mode is passed as a flag.
    noteTypeUseCase.saveNoteType(bookLayout, noteType.toAnnotationType()!!, listMode() == NoteListMode.SEARCH)
}
