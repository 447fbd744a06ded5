/*
 * Maps the view model's state stream to each state's book content format by wrapping the given
 * collector in a BookFormatFlowCollector on every collect call.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import app.util.BookLayout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BookFormatFlow(private val upstream: Flow<Epub3WebViewViewModel.State>) : Flow<BookLayout> {
    override suspend fun collect(collector: FlowCollector<BookLayout>) {
        upstream.collect(BookFormatFlowCollector(collector))
    }
}
