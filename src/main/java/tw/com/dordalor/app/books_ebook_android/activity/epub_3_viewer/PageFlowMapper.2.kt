package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import tw.com.dordalor.app.books_ebook_android.model.EpubPageVO
import tw.com.dordalor.app.books_ebook_android.service.epub_3_tts.Epub3TTSService

class PageFlowMapper(
    private val upstream: Flow<Epub3TTSService.PlaybackState>
) : Flow<EpubPageVO> {
    /**
     * Each collect starts a separate collection of upstream and wraps the caller's collector in a
     * PageMapCollector.
     */
    override suspend fun collect(collector: FlowCollector<EpubPageVO>) {
        upstream.collect(PageMapCollector(collector))
    }
}
