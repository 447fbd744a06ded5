/*
 * Reads the media player service's state flow as isVideo Booleans and stores each change in the
 * view model's isVideoPrepared field.
 */
package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import kotlinx.coroutines.flow.distinctUntilChanged
import tw.com.dordalor.app.books_ebook_android.service.epub_3_media_player.Epub3MediaPlayerService

/** 收集 stateFlow 取出的 Boolean 旗標並寫入 viewModel */
class PlayingStateObserver(
    private val activity: Epub3ViewerActivity,
    private val binder: Epub3MediaPlayerService.ServiceBinder,
) {
    suspend operator fun invoke() {
        // isVideo is taken out before distinctUntilChanged, so a state change that keeps isVideo
        // the same causes no write. For example, true, true, false writes true and then false.
        PlayingFlow(source = binder.stateFlow)
            .distinctUntilChanged()
            .collect(collector = PlayingFlagCollector(activity = activity))
    }
}
