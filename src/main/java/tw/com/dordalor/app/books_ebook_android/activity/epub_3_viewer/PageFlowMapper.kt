package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import app.notes.model.Orientation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PageFlowMapper(
    private val flow: Flow<Epub3ViewerActivityViewModel.ViewerUiState>
) : Flow<Orientation> {
    /**
     * Each collection subscribes to the page state again and maps every state to its orientation.
     */
    override suspend fun collect(collector: FlowCollector<Orientation>): Unit {
        flow.collect(PageFlowCollector<Epub3ViewerActivityViewModel.ViewerUiState>(collector))
    }
}
