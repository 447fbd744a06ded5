/*
 * A Boolean flow made from the media player service's state flow by taking each state's isVideo
 * value, with nothing filtered or buffered.
 */
package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import tw.com.dordalor.app.books_ebook_android.service.epub_3_media_player.Epub3MediaPlayerService

/** 將 PlaybackViewState 轉換為 Boolean Flow */
class PlayingFlow(
    private val source: Flow<Epub3MediaPlayerService.State>,
) : Flow<Boolean> {
    /**
     * Each collect call starts a new collection of source, with the given collector wrapped in
     * PlayingMapCollector.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(PlayingMapCollector(downstream = collector))
    }
}
