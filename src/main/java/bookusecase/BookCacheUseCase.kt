package bookusecase

import app.book.model2.Book
import app.bookcache.BookCache
import kotlinx.coroutines.flow.Flow

/**
 * The book use case that the reader's view models get from the component: it holds the book
 * repository they reach the local books through.
 */
class BookCacheUseCase(
    val bookRepository: BookCache,
) {
    /** The stored record of one book, emitted again whenever it changes. */
    fun observeBook(bookId: String): Flow<Book> = bookRepository.observeBook(bookId)
}
