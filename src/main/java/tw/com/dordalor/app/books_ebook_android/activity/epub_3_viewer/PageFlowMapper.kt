package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import app.notes.model.Orientation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import tw.com.dordalor.app.books_ebook_android.model.EpubPageVO
import tw.com.dordalor.app.books_ebook_android.service.epub_3_tts.Epub3TTSService

internal class PageFlowMapper(
    private val flow: Flow<Epub3ViewerActivityViewModel.State>
) : Flow<Orientation?> {
    /**
     * Each collection subscribes to the page state again and maps every state to its orientation.
     */
    override suspend fun collect(collector: FlowCollector<Orientation?>): Unit {
        flow.collect(PageFlowCollector<Epub3ViewerActivityViewModel.State>(collector))
    }
}

/**
 * The pages of the TTS service's states: each collect starts a separate collection of upstream and
 * wraps the caller's collector in a PageMapCollector.
 */
fun PageFlowMapper(
    upstream: Flow<Epub3TTSService.State>
): Flow<EpubPageVO?> = object : Flow<EpubPageVO?> {
    override suspend fun collect(collector: FlowCollector<EpubPageVO?>) {
        upstream.collect(PageMapCollector(collector))
    }
}
