/*
 * Map step for PagesFlow. It passes each viewer state's actions list to the wrapped collector and
 * waits until that collector returns.
 */
package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import kotlinx.coroutines.flow.FlowCollector
import tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer.Epub3ViewerActivityViewModel.State as ViewerUiState

class PagesMapCollector(
    private val collector: FlowCollector<List<ViewerUiState.Action>>
) : FlowCollector<ViewerUiState> {
    
    override suspend fun emit(value: ViewerUiState) {
        collector.emit(value.actions)
    }
}
