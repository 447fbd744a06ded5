/*
 * Maps a flow of UI states to their page display info, emitting one value per upstream state,
 * nulls included.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import tw.com.dordalor.app.books_ebook_android.model.EpubDisplayInfoVO

/** Map [Epub3WebViewViewModel.State] to displayed page info. */
internal class DisplayInfoFlowMapper(
    private val upstream: Flow<Epub3WebViewViewModel.State>,
) : Flow<EpubDisplayInfoVO?> {
    override suspend fun collect(collector: FlowCollector<EpubDisplayInfoVO?>) {
        // Duplicates pass through here; any filtering happens downstream.
        upstream.collect { collector.emit(it.display) }
    }
}
