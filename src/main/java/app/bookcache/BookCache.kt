package app.bookcache

import app.book.model2.Book
import kotlinx.coroutines.flow.Flow

/**
 * The books kept in the local database: all of them can be removed (sign-out), and the local
 * copies of some can be dropped (their file path and version are cleared).
 */
interface BookCache {
    suspend fun clearAll()

    suspend fun deleteBooks(bookIds: List<String>)

    /** The stored record of one book, emitted again whenever it changes. */
    fun observeBook(bookId: String): Flow<Book>
}
