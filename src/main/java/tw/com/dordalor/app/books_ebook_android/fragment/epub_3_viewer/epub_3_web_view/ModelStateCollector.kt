/*
 * Follows the page-list loading flag in the view model's UI state, passing it to a LoadingSink
 * only when it differs from the previous value.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class ModelStateCollector(
    private val fragment: Epub3WebViewFragment
) {
    suspend fun collect() {
        fragment.viewModel.uiState
            .map  { state -> state.isPageListLoading }
            .distinctUntilChanged()
            .collect(LoadingSink(fragment))
    }
}
