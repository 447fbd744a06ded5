/*
 * Forwards each UI state's pageListProgress, including null, to the wrapped Int? collector, so a
 * state stream can be consumed as a progress stream. It runs inside the source's collect and emits
 * in the source's context.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import kotlinx.coroutines.flow.FlowCollector
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view.Epub3WebViewViewModel.State as UiState

class IntegerMapCollector(private val collector: FlowCollector<Int?>) : FlowCollector<UiState> {
    override suspend fun emit(value: UiState) {
        collector.emit(value.pageListProgress)
    }
}
