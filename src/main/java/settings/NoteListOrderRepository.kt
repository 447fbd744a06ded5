package settings

import app.notes.model.BookSortOrder
import kotlinx.coroutines.flow.Flow

/**
 * The sort order chosen for one kind of note list.
 */
interface NoteListOrderRepository {
    fun getNoteListOrder(listKind: String): Flow<BookSortOrder>
}
