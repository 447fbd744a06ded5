/*
 * Passes each distinct turning mode from the UI state to a ReflowTipsCollector bound to this
 * activity.
 */
package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun Epub3ViewerActivity.loadEpub3ViewerState() {
    val items = Epub3ViewerStateFlow(viewModel.uiState).distinctUntilChanged()

    items.collect(ReflowTipsCollector(activity = this))
}
