/*
 * Reads the page-label visibility flag from the view model's UI state, skips consecutive repeats,
 * and passes each change to PageLabelVisibilitySink, which shows or hides the title view.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class PageLabelVisibilityCollector(
    private val fragment: Epub3WebViewFragment
) {
    suspend fun collect() {
        fragment.viewModel.uiState
            .map  { state -> state.pageLabelVisible }
            .distinctUntilChanged()
            .collect(PageLabelVisibilitySink(fragment))
    }
}
