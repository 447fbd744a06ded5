/*
 * Views the state flow as turning modes: each collect starts its own collection of the upstream,
 * wrapping the caller's collector in a TipsFlowCollector.
 */
package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import epub.EpubTurningMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TipsFlowMapper(
    private val flow: Flow<Epub3ViewerActivityViewModel.State>
) : Flow<EpubTurningMode> {
    override suspend fun collect(collector: FlowCollector<EpubTurningMode>) {
        flow.collect(TipsFlowCollector<Epub3ViewerActivityViewModel.State>(collector))
    }
}
