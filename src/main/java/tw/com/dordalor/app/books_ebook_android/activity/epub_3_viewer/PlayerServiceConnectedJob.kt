/*
 * Starts the player-state collectors once a media player service binder exists, and ties them to
 * the activity's Started lifecycle state.
 */
package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import androidx.lifecycle.whenStarted
import tw.com.dordalor.app.books_ebook_android.service.epub_3_media_player.Epub3MediaPlayerService

/** MediaPlayer Service 連線後啟動狀態監聽 */
class PlayerServiceConnectedJob(
    private val activity: Epub3ViewerActivity,
    private val binder: Epub3MediaPlayerService.ServiceBinder,
) {
    suspend operator fun invoke() {
        // The block runs only while the activity is at least Started, and the collectors launched
        // by PlayerStateLauncher live in that block's scope.
        activity.whenStarted { PlayerStateLauncher(activity = activity, binder = binder)(this) }
    }
}
