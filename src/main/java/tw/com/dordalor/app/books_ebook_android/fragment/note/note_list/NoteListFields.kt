package tw.com.dordalor.app.books_ebook_android.fragment.note.note_list

import app.util.NoteType
import tw.com.dordalor.app.books_ebook_android.fragment.note.note_list.NoteListViewModel.State.NoteListAction.PromptToDeleteNotes
import tw.com.dordalor.app.books_ebook_android.fragment.note.note_list.NoteListViewModel.State.NoteListAction.ShareNote
import tw.com.dordalor.app.books_ebook_android.model.NoteVO

// The names under which the note list fragment reads fields that are declared under others.

/** The note's kind (its status). */
val NoteVO.type: NoteType get() = status

/** The id the list selects a note by; NoteListAdapter checks selectedIds against the same field. */
val NoteVO.id: String get() = bookId

val PromptToDeleteNotes.type: NoteType get() = currentNoteType

val PromptToDeleteNotes.noteIds: List<String> get() = noteIdList

val ShareNote.text: String get() = shareUrl
