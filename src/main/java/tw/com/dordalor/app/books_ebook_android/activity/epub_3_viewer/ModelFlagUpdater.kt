/*
 * Writes each incoming play-when-ready flag into the nested ttsState of the activity view model's
 * UI state, leaving other fields as they are.
 */
package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import kotlinx.coroutines.flow.FlowCollector

class ModelFlagUpdater(
    private val activity: Epub3ViewerActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        val newFlag = value
        var currentState = activity.viewModel.uiState.value
        // 以 compareAndSet 重試，直到播放旗標寫入成功
        while (true) {
            val updatedState = currentState.copy(
                ttsState = currentState.ttsState.copy(
                    isPlayWhenReady = newFlag
                )
            )
            // Fails when another writer changed uiState after the read; rebuilding from the fresh
            // value keeps that change instead of overwriting it.
            if (activity.viewModel.uiState.compareAndSet(currentState, updatedState)) break
            currentState = activity.viewModel.uiState.value
        }
    }
}
