package settings

import app.notes.model.BookSortOrder
import kotlinx.coroutines.flow.Flow

/**
 * The sort order chosen for one kind of note list.
 */
interface NoteListOrderRepository {
    fun getNoteListOrder(listKind: String): Flow<BookSortOrder>

    /** The stored filters, where the toolbar writes the order chosen for a kind of list. */
    val repository: app.notes.filter.NoteListFilterSource
}
