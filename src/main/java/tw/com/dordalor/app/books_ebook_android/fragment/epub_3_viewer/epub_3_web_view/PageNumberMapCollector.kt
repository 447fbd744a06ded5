/*
 * Forwards each UI state's pageIndex to the wrapped collector. The pageIndex is a non-null Int, so
 * every incoming state yields exactly one emission.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import kotlinx.coroutines.flow.FlowCollector
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view.Epub3WebViewViewModel.State as UiState

class PageNumberMapCollector(private val collector: FlowCollector<Int>) : FlowCollector<UiState> {
    override suspend fun emit(value: UiState) {
        collector.emit(value.pageIndex)
    }
}
