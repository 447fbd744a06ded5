package settings

import app.notes.model.ColorFilter
import kotlinx.coroutines.flow.Flow

/**
 * The color filter chosen for one kind of note list (a list kind as given by
 * [domain.ContentFormatConverter.convert]).
 */
interface NoteListColorRepository {
    fun getNoteListColor(listKind: String): Flow<ColorFilter>

    /** The stored filters, where the toolbar writes the colour chosen for a kind of list. */
    val repository: app.notes.filter.NoteListFilterSource
}
