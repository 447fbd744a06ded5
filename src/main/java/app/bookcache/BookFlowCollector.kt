/*
 * Wraps a Book collector so each incoming T is converted and forwarded.
 */
package app.bookcache

import app.book.model2.Book
import app.book2.CompatBookEntity
import kotlinx.coroutines.flow.FlowCollector

class BookFlowCollector<T>(
    private val collector: FlowCollector<Book>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not a CompatBookEntity throws ClassCastException here.
        val bookEntity = value as CompatBookEntity
        collector.emit(bookEntity.toBook())
    }
}
