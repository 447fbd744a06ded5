package notesettings

import app.notes.model.AnnotationType
import kotlinx.coroutines.flow.Flow

/**
 * The note type (tab) chosen for one kind of note list; the note search keeps a choice of its own.
 */
interface NoteTypeRepository {
    fun observeTypes(layoutKey: String, isSearch: Boolean): Flow<AnnotationType>

    /** Stores the tab chosen in a list of books of this layout (or in the note search). */
    suspend fun saveNoteType(bookLayout: app.util.BookLayout?, noteType: AnnotationType, isSearch: Boolean)
}
