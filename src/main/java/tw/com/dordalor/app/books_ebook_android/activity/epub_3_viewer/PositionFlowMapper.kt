/*
 * Views the state flow as TTS states: each collect starts its own collection of the upstream,
 * wrapping the caller's collector in a PositionFlowCollector.
 */
package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PositionFlowMapper(
    private val flow: Flow<Epub3ViewerActivityViewModel.State>
) : Flow<Epub3ViewerActivityViewModel.State.TTSState> {
    override suspend fun collect(collector: FlowCollector<Epub3ViewerActivityViewModel.State.TTSState>) {
        flow.collect(PositionFlowCollector<Epub3ViewerActivityViewModel.State>(collector))
    }
}
