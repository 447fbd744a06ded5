/*
 * Wraps the viewer state flow as a flow of page list states. Collecting it collects the upstream
 * and forwards each state's pageListState, null included, through PageListMapCollector.
 */
package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer.Epub3ViewerActivityViewModel.State as ViewerUiState
import tw.com.dordalor.app.books_ebook_android.model.EpubPageListStateVO

// 頁面列表 Flow 工具類別
class PageListFlow(
    private val upstream: Flow<ViewerUiState>
) : Flow<EpubPageListStateVO?> {
    
    override suspend fun collect(collector: FlowCollector<EpubPageListStateVO?>) {
        upstream.collect(PageListMapCollector(collector))
    }
}
