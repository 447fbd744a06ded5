/*
 * Turns a flow of book records into a flow of BookVO. Nothing is read upstream until collect runs,
 * and each collect starts its own upstream collection through a BookEmitCollector.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import app.book.model2.Book as BookEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import tw.com.dordalor.app.books_ebook_android.model.BookVO

class BookFlowMapper(
    private val upstream: Flow<BookEntity>,
    private val model: Epub3WebViewViewModel
) : Flow<BookVO> {
    override suspend fun collect(collector: FlowCollector<BookVO>) {
        upstream.collect(BookEmitCollector(collector, model))
    }
}
