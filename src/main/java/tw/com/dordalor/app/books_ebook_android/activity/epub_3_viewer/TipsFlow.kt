/*
 * Wraps the viewer state flow as a flow of books, forwarding each state's book through
 * TipsMapCollector. No filtering happens here, and TipsLoader removes repeats downstream.
 */
package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import tw.com.dordalor.app.books_ebook_android.model.BookVO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer.Epub3ViewerActivityViewModel.State as ViewerUiState

// 提示 Flow 工具類別
class TipsFlow(
    private val upstream: Flow<ViewerUiState>
) : Flow<BookVO> {
    
    override suspend fun collect(collector: FlowCollector<BookVO>) {
        upstream.collect(TipsMapCollector(collector))
    }
}
