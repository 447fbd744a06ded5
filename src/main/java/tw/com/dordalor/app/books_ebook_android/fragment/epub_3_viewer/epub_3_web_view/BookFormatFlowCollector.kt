/*
 * Forwards each incoming view model state to the downstream collector as its book's content
 * format, one emission per state, without filtering.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import app.util.BookLayout
import kotlinx.coroutines.flow.FlowCollector

class BookFormatFlowCollector(private val downstream: FlowCollector<BookLayout>) :
    FlowCollector<Epub3WebViewViewModel.State> {
    override suspend fun emit(value: Epub3WebViewViewModel.State) {
        downstream.emit(value.book.contentFormat)
    }
}
