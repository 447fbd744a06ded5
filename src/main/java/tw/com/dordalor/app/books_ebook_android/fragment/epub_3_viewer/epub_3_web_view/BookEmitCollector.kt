/*
 * Adapts a BookVO collector to accept book records: each record is turned into a BookVO with the
 * view model's application and passed on in arrival order.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import app.book.model2.Book as BookEntity
import kotlinx.coroutines.flow.FlowCollector
import tw.com.dordalor.app.books_ebook_android.model.BookVO

class BookEmitCollector(
    private val downstream: FlowCollector<BookVO>,
    private val model: Epub3WebViewViewModel
) : FlowCollector<BookEntity> {
    override suspend fun emit(value: BookEntity) {
        val vo = BookVO.fromRecord(model.application, value)
        downstream.emit(vo)
    }
}
