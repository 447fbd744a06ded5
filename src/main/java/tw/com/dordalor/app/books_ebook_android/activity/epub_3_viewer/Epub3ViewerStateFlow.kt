/*
 * Each collect call collects upstream afresh through a collector that emits every UI state's
 * turningMode, an epub.EpubTurningMode imported here as ReflowTips.
 */
package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import epub.EpubTurningMode as ReflowTips
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps the UI state flow to its reflow tips.
 */
class Epub3ViewerStateFlow(
    val upstream: Flow<Epub3ViewerActivityViewModel.State>
) : Flow<ReflowTips> {

    override suspend fun collect(collector: FlowCollector<ReflowTips>) {
        return upstream.collect(Epub3ViewerStateFlowCollector(collector = collector))
    }

}
