/*
 * Collects the binder's state in three parallel coroutines while the activity is started, feeding
 * page loading and the view model's play flag.
 */
package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import tw.com.dordalor.app.books_ebook_android.service.epub_3_tts.Epub3TTSService
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * 在 Activity 生命週期內並行收集 TTS 服務的狀態
 */
suspend fun collectServiceFlows(activity: Epub3ViewerActivity, binder: Epub3TTSService.ServiceBinder) {
    // Children are cancelled when the activity drops below STARTED and relaunched on return; this
    // call suspends until the lifecycle is destroyed.
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        launch {
            TtsPositionObserver(activity, binder)()
        }
        launch {
            PageFlowMapper(binder.stateFlow)
                .distinctUntilChanged()
                .collect(PageLoadCollector(activity))
        }
        launch {
            // Consecutive equal flags are dropped, so states true, true, false yield two updates.
            FlagFlowMapper(binder.stateFlow)
                .distinctUntilChanged()
                .collect(ModelFlagUpdater(activity))
        }
    }
}
