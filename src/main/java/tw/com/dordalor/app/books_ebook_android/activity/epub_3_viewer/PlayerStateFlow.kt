/*
 * Turns a stream of media-player service states into a stream of true/false values, one per state,
 * taken from its isAudio flag; the same value can repeat when other fields change.
 */
package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import tw.com.dordalor.app.books_ebook_android.service.epub_3_media_player.Epub3MediaPlayerService

class PlayerStateFlow(private val source: StateFlow<Epub3MediaPlayerService.State>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect { state -> collector.emit(state.isAudio) }
    }
}
