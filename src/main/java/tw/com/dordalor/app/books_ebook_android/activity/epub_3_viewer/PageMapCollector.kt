/*
 * Collector adapter that forwards each received service state's current page, which may be null,
 * to a downstream page collector.
 */
package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import kotlinx.coroutines.flow.FlowCollector
import tw.com.dordalor.app.books_ebook_android.model.EpubPageVO
import tw.com.dordalor.app.books_ebook_android.service.epub_3_tts.Epub3TTSService

class PageMapCollector(
    private val downstream: FlowCollector<EpubPageVO?>
) : FlowCollector<Epub3TTSService.State> {

    override suspend fun emit(value: Epub3TTSService.State) {
        // Null pages pass through unfiltered.
        downstream.emit(value.currentPage)
    }
}
