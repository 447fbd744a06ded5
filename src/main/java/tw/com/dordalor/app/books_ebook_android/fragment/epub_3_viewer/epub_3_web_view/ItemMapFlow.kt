/*
 * Presents a UI-state flow as a flow of its pageExtra. Collecting it subscribes to the source
 * again through an ItemMapCollector. It does not filter repeated values itself, so a caller that
 * wants only changes must add distinctUntilChanged, as ItemFlowCollector does.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view.Epub3WebViewViewModel.State as UiState
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view.Epub3WebViewViewModel.State.PageExtra as PageInfo

class ItemMapFlow(private val source: Flow<UiState>) : Flow<PageInfo?> {
    override suspend fun collect(collector: FlowCollector<PageInfo?>) {
        source.collect(ItemMapCollector(collector))
    }
}
