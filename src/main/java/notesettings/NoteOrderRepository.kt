package notesettings

import app.notes.model.BookSortOrder
import kotlinx.coroutines.flow.Flow

/**
 * The sort order chosen for one kind of note list.
 */
interface NoteOrderRepository {
    fun observeOrder(layoutKey: String): Flow<BookSortOrder>
}
