/*
 * Maps a flow of TTS service states to a Boolean flow carrying each state's play-when-ready flag.
 */
package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import tw.com.dordalor.app.books_ebook_android.service.epub_3_tts.Epub3TTSService

class FlagFlowMapper(
    private val upstream: Flow<Epub3TTSService.State>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Every collect starts a fresh upstream collection; nothing is cached between collectors.
        upstream.collect(FlagMapCollector(collector))
    }
}
