/*
 * Writes each received Boolean into the view model's UI state as isVideoPrepared.
 */
package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/** 將 isPlaying Boolean 寫入 uiState */
class PlayingFlagCollector(
    private val activity: Epub3ViewerActivity,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // update retries the copy on a concurrent change, so writes to other uiState fields made
        // in the meantime are kept.
        activity.viewModel.uiState.update { it.copy(isVideoPrepared = value) }
    }
}
