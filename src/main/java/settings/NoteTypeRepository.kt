package settings

import app.notes.model.AnnotationType
import kotlinx.coroutines.flow.Flow

/**
 * The note type (tab) chosen for one kind of note list; the note search keeps a choice of its own.
 */
interface NoteTypeRepository {
    fun getNoteType(listKind: String, isSearch: Boolean): Flow<AnnotationType>
}
