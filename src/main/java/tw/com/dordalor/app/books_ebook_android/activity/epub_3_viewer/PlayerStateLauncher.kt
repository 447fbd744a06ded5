/*
 * Launches two independent coroutines in the given scope, and both read the service's state flow.
 * One feeds ViewerStateUpdater and the other updates the prepared flag.
 */
package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tw.com.dordalor.app.books_ebook_android.service.epub_3_media_player.Epub3MediaPlayerService

/** 在 Activity Started 生命週期內啟動兩個 Service 狀態收集協程 */
class PlayerStateLauncher(
    private val activity: Epub3ViewerActivity,
    private val binder: Epub3MediaPlayerService.ServiceBinder,
) {
    /**
     * Returns as soon as both coroutines are launched, and they keep running until the scope is
     * cancelled.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        scope.launch { PlayingStateCollector(activity = activity, binder = binder)() }
        scope.launch { PlayingStateObserver(activity = activity, binder = binder)() }
    }
}
