/*
 * Maps each view model state to its TTS state and passes only the changed values to a
 * TtsTimeCollector.
 */
package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun Epub3ViewerActivity.collectPositionFlow() {
    val viewModel = this.viewModel
    PositionFlowMapper(viewModel.uiState).distinctUntilChanged()
        .collect(TtsTimeCollector(this))
}
