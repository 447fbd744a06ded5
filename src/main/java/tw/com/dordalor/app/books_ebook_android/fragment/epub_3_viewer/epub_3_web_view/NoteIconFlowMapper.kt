/*
 * Maps a flow of UI states to each state's current bookmark note, emitting null when none is set,
 * one value per state.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import tw.com.dordalor.app.books_ebook_android.model.NoteVO

/** Map [Epub3WebViewViewModel.State] to the current note. */
internal class NoteIconFlowMapper(
    private val upstream: Flow<Epub3WebViewViewModel.State>,
) : Flow<NoteVO?> {
    override suspend fun collect(collector: FlowCollector<NoteVO?>) {
        upstream.collect { collector.emit(it.currentBookmark) }
    }
}
