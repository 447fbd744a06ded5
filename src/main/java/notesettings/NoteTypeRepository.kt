package notesettings

import app.notes.model.AnnotationType
import kotlinx.coroutines.flow.Flow

/**
 * The note type (tab) chosen for one kind of note list; the note search keeps a choice of its own.
 */
interface NoteTypeRepository {
    fun observeTypes(layoutKey: String, isSearch: Boolean): Flow<AnnotationType>
}
