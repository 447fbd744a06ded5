package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps the UI state flow to its mode.
 */
class Epub3ViewerModeFlow(
    val upstream: Flow<Epub3ViewerActivityViewModel.Epub3ViewerUiState>
) : Flow<Epub3ViewerActivityViewModel.Epub3ViewerUiState.Epub3ViewerUiMode?> {

    /**
     * Each collect wraps the collector afresh and subscribes to the upstream again, returning only
     * when that collection ends.
     */
    override suspend fun collect(collector: FlowCollector<Epub3ViewerActivityViewModel.Epub3ViewerUiState.Epub3ViewerUiMode?>) {
        return upstream.collect( Epub3ViewerModeCollector(collector = collector) )
    }

}
