/*
 * Adapts a collector so it forwards each TTS service State's countdown, null included, to the
 * downstream.
 */
package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import kotlinx.coroutines.flow.FlowCollector
import tw.com.dordalor.app.books_ebook_android.service.epub_3_tts.Epub3TTSService

/** 取出 countdownMillis 欄位後轉發給下游 */
class PositionMapCollector(
    private val downstream: FlowCollector<Long?>,
) : FlowCollector<Epub3TTSService.State> {
    override suspend fun emit(value: Epub3TTSService.State) {
        // This emit runs in the upstream's coroutine, so a slow downstream slows the source.
        downstream.emit(value.countdown)
    }
}
