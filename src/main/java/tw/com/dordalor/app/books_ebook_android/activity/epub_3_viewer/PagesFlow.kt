/*
 * Wraps the viewer state flow as a flow of action lists. Whenever it is collected, each state's
 * actions are forwarded through PagesMapCollector.
 */
package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer.Epub3ViewerActivityViewModel.State as ViewerUiState

// 分頁資料 Flow 工具類別
class PagesFlow(
    private val upstream: Flow<ViewerUiState>
) : Flow<List<ViewerUiState.Action>> {
    
    override suspend fun collect(collector: FlowCollector<List<ViewerUiState.Action>>) {
        upstream.collect(PagesMapCollector(collector))
    }
}
