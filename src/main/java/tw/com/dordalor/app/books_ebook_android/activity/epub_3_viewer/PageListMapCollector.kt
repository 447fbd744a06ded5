/*
 * Map step for PageListFlow. For every viewer state it emits that state's pageListState, possibly
 * null, to the wrapped collector and waits until that collector returns.
 */
package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import kotlinx.coroutines.flow.FlowCollector
import tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer.Epub3ViewerActivityViewModel.State as ViewerUiState
import tw.com.dordalor.app.books_ebook_android.model.EpubPageListStateVO

class PageListMapCollector(
    private val collector: FlowCollector<EpubPageListStateVO?>
) : FlowCollector<ViewerUiState> {
    
    override suspend fun emit(value: ViewerUiState) {
        collector.emit(value.pageListState)
    }
}
