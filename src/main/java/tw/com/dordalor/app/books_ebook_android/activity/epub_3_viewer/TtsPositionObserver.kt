/*
 * Pipes the TTS service's state flow through PositionFlow and writes each changed countdown into
 * the view model through PositionCollector.
 */
package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import kotlinx.coroutines.flow.distinctUntilChanged
import tw.com.dordalor.app.books_ebook_android.service.epub_3_tts.Epub3TTSService

/** 收集倒數位置 Flow，轉換為 Long? 後寫入 viewModel */
class TtsPositionObserver(
    private val activity: Epub3ViewerActivity,
    private val binder: Epub3TTSService.ServiceBinder,
) {
    suspend operator fun invoke() {
        // Consecutive equal countdowns, repeated nulls included, are dropped before any uiState
        // write.
        PositionFlow(source = binder.stateFlow)
            .distinctUntilChanged()
            .collect(collector = PositionCollector(activity = activity))
    }
}
