/*
 * Feeds distinct book formats from the UI state to the instructions collector, so a repeated
 * format does not rebuild the tutorial fragment.
 */
package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun Epub3ViewerActivity.loadEpub3ViewerInstructions() {
    val items = Epub3ViewerInstructionsFlow(viewModel.uiState).distinctUntilChanged()

    items.collect(Epub3ViewerInstructionsCollector(epub3ViewerActivity = this))

}
