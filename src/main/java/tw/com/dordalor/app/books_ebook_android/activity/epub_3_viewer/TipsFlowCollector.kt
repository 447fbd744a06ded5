/*
 * Adapter used by TipsFlowMapper: forwards the turningMode of every view model state it receives
 * to the wrapped collector, unfiltered.
 */
package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import epub.EpubTurningMode
import kotlinx.coroutines.flow.FlowCollector

internal class TipsFlowCollector<T>(
    private val collector: FlowCollector<EpubTurningMode>
) : FlowCollector<Epub3ViewerActivityViewModel.State> {
    override suspend fun emit(value: Epub3ViewerActivityViewModel.State) {
        collector.emit(value.turningMode)
    }
}
