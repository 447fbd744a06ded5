/*
 * Stores each countdown value from the TTS service, null included, in the view model's TTS state.
 */
package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer.Epub3ViewerActivityViewModel.State as ViewerUiState

/** 將倒數毫秒數寫入 uiState 的 pagePosition */
class PositionCollector(
    private val activity: Epub3ViewerActivity,
) : FlowCollector<Long?> {
    override suspend fun emit(value: Long?) {
        activity.viewModel.uiState.update {
            // A new TTSState replaces only the countdown, and isPlayWhenReady is read from the
            // current state inside update, so a retry picks up the latest value.
            it.copy(
                ttsState = ViewerUiState.TTSState(
                    countdown = value,
                    isPlayWhenReady = it.ttsState.isPlayWhenReady  // 保留現有播放狀態
                )
            )
        }
    }
}
