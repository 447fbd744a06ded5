/*
 * Collects the media player service's state flow through PlayerStateFlow and hands
 * ViewerStateUpdater only the values that differ from the one before.
 */
package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import kotlinx.coroutines.flow.distinctUntilChanged
import tw.com.dordalor.app.books_ebook_android.service.epub_3_media_player.Epub3MediaPlayerService

/** 收集 playbackState，將 Service 狀態轉發給 ViewerStateUpdater */
class PlayingStateCollector(
    private val activity: Epub3ViewerActivity,
    private val binder: Epub3MediaPlayerService.ServiceBinder,
) {
    suspend operator fun invoke() {
        // distinctUntilChanged drops consecutive equal values, judged by the equality of
        // PlayerStateFlow's element type, so repeated states do not trigger repeated viewer
        // updates.
        PlayerStateFlow(source = binder.stateFlow)
            .distinctUntilChanged()
            .collect(collector = ViewerStateUpdater(activity = activity))
    }
}
