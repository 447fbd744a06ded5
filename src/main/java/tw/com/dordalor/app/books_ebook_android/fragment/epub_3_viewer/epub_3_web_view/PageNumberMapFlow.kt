/*
 * Presents a UI-state flow as a flow of page indices. Each collect subscribes to the source again
 * through a PageNumberMapCollector. It has no filtering of repeated values, so a caller that wants
 * only changes must add distinctUntilChanged.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view.Epub3WebViewViewModel.State as UiState

class PageNumberMapFlow(private val source: Flow<UiState>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(PageNumberMapCollector(collector))
    }
}
