/*
 * Presents a UI-state flow as a flow of its pageListProgress. Nothing runs until collect is
 * called. Each call collects the source again, wrapping the caller's collector in an
 * IntegerMapCollector.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view.Epub3WebViewViewModel.State as UiState

class IntegerMapFlow(private val source: Flow<UiState>) : Flow<Int?> {
    override suspend fun collect(collector: FlowCollector<Int?>) {
        source.collect(IntegerMapCollector(collector))
    }
}
