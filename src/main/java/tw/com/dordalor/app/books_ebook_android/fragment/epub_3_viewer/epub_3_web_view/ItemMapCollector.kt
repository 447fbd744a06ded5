/*
 * Projects each UI state onto its pageExtra and emits it into the wrapped collector, passing null
 * through unchanged. ItemMapFlow uses it for each emission. It runs inside the source's collect,
 * so it emits in the source's context.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import kotlinx.coroutines.flow.FlowCollector
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view.Epub3WebViewViewModel.State as UiState
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view.Epub3WebViewViewModel.State.PageExtra as PageInfo

class ItemMapCollector(private val collector: FlowCollector<PageInfo?>) : FlowCollector<UiState> {
    override suspend fun emit(value: UiState) {
        collector.emit(value.pageExtra)
    }
}
