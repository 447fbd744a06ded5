package mapper

import app.notes.model.ColorFilter
import app.util.NoteListColor

/**
 * Maps the stored color filter of a note list to the color shown by the note list toolbar.
 */
object NoteListColorMapper {
    @JvmStatic
    fun fromPreference(colorFilter: ColorFilter?): NoteListColor? = NoteListColor.fromColorFilter(colorFilter)
}
