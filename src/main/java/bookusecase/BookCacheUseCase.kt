package bookusecase

import app.bookcache.BookCache

/**
 * The book use case that the reader's view models get from the component: it holds the book
 * repository they reach the local books through.
 */
class BookCacheUseCase(
    val bookRepository: BookCache,
)
