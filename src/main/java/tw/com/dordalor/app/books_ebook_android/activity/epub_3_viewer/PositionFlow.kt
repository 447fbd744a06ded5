/*
 * A flow of nullable Long countdowns taken from each TTS service state, giving one output per
 * input with no filtering.
 */
package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import tw.com.dordalor.app.books_ebook_android.service.epub_3_tts.Epub3TTSService

/** 將 PlaybackState Flow 轉換為 countdownMillis Long? Flow */
class PositionFlow(
    private val source: Flow<Epub3TTSService.State>,
) : Flow<Long?> {
    /**
     * Each collect call starts a new collection of source, with the given collector wrapped in
     * PositionMapCollector.
     */
    override suspend fun collect(collector: FlowCollector<Long?>) {
        source.collect(PositionMapCollector(downstream = collector))
    }
}
