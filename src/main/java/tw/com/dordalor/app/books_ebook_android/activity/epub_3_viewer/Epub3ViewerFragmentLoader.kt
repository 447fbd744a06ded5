/*
 * Collects each distinct end-drawer content value from the view model's UI state and passes it to
 * the top-bar collector, which updates the drawer.
 */
package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun Epub3ViewerActivity.loadEpub3ViewerFragments(cs: CoroutineScope) {
    val items = Epub3ViewerModeFlow(viewModel.uiState).distinctUntilChanged()

    items.collect(Epub3ViewerTopBarCollector(coroutineScope = cs, epub3ViewerActivity = this))

}
