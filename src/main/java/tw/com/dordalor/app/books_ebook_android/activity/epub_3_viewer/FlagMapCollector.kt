/*
 * Collector adapter that forwards the play-when-ready flag of every received service state to a
 * Boolean downstream collector.
 */
package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import kotlinx.coroutines.flow.FlowCollector
import tw.com.dordalor.app.books_ebook_android.service.epub_3_tts.Epub3TTSService

class FlagMapCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<Epub3TTSService.State> {

    override suspend fun emit(value: Epub3TTSService.State) {
        // Suspends until the downstream collector accepts the flag.
        downstream.emit(value.isPlayWhenReady)
    }
}
