/*
 * Watches the view model's UI state for its direction field and hands each value that differs from
 * the one before, null included, to a ListenerNotifySink.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class ListenerNotifyCollector(
    private val fragment: Epub3WebViewFragment
) {
    suspend fun collect() {
        fragment.viewModel.uiState
            .map  { state -> state.direction }
            .distinctUntilChanged()
            .collect(ListenerNotifySink(fragment))
    }
}
