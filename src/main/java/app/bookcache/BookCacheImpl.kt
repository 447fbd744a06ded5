package app.bookcache

import android.content.Context
import app.book.model2.Book
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tw.com.dordalor.domain.database.DomainDatabase

/**
 * The book repository over the domain database's book DAO (BookEntity).
 */
class BookCacheImpl(
    private val context: Context,
    private val database: DomainDatabase,
) : BookCache {

    /** Deletes every BookEntity row, off the main thread. */
    override suspend fun clearAll() {
        withContext(Dispatchers.IO) {
            database.contentRepository().clear()
        }
    }

    /** Clears localBookVersion and localFilePath of the given books, in one transaction. */
    override suspend fun deleteBooks(bookIds: List<String>) {
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            database.contentRepository().loadContent(bookIds, continuation)
        }
    }

    /** Watches the book's row (with its category name) and maps each row to a Book. */
    override fun observeBook(bookId: String): Flow<Book> = flow {
        database.contentRepository().fetchContent(bookId).collect(BookFlowCollector<Any?>(this))
    }
}
