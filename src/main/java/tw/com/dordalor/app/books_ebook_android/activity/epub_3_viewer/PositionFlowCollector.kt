package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import kotlinx.coroutines.flow.FlowCollector

internal class PositionFlowCollector<T>(
    private val collector: FlowCollector<Epub3ViewerActivityViewModel.ViewerUiState.PagePosition>
) : FlowCollector<Epub3ViewerActivityViewModel.ViewerUiState> {
    /**
     * Forwards the page position as is, one value per state emission.
     */
    override suspend fun emit(value: Epub3ViewerActivityViewModel.ViewerUiState) {
        collector.emit(value.pagePosition)
    }
}
