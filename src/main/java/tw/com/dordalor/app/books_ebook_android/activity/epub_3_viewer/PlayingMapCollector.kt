/*
 * Adapts a Boolean collector so it can receive media player service States, mapping each State to
 * its isVideo flag.
 */
package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import kotlinx.coroutines.flow.FlowCollector
import tw.com.dordalor.app.books_ebook_android.service.epub_3_media_player.Epub3MediaPlayerService

/** 取出 isVideo 欄位後轉發給下游 */
class PlayingMapCollector(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<Epub3MediaPlayerService.State> {
    override suspend fun emit(value: Epub3MediaPlayerService.State) {
        // This emit runs in the upstream's coroutine, so when the downstream suspends, the source
        // waits.
        downstream.emit(value.isVideo)
    }
}
