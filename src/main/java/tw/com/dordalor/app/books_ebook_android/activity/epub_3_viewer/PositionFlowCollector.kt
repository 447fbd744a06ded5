/*
 * Adapter used by PositionFlowMapper: forwards the ttsState of every view model state it receives
 * to the wrapped collector, unfiltered.
 */
package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import kotlinx.coroutines.flow.FlowCollector

internal class PositionFlowCollector<T>(
    private val collector: FlowCollector<Epub3ViewerActivityViewModel.State.TTSState>
) : FlowCollector<Epub3ViewerActivityViewModel.State> {
    override suspend fun emit(value: Epub3ViewerActivityViewModel.State) {
        collector.emit(value.ttsState)
    }
}
