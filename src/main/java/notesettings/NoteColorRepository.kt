package notesettings

import app.notes.model.ColorFilter
import kotlinx.coroutines.flow.Flow

/**
 * The color filter chosen for one kind of note list (a key of [app.util.BookLayout.toLayoutKey]).
 */
interface NoteColorRepository {
    fun observeColor(layoutKey: String): Flow<ColorFilter>
}
