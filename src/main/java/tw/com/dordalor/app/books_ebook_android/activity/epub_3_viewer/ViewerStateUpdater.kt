/*
 * Receives true/false values and stores each one as isAudioPrepared in the activity view model's
 * uiState.
 */
package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class ViewerStateUpdater(private val activity: Epub3ViewerActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        val viewModel: Epub3ViewerActivityViewModel by activity::viewModel
        // update applies the copy atomically and keeps all other uiState fields as they were.
        viewModel.uiState.update {
            it.copy(isAudioPrepared = value)
        }
    }
}
