/*
 * Reads the topic visibility flag from the view model's UI state, drops consecutive repeats, and
 * passes each change to TopicLabelVisibilitySink, which toggles the caption view.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class TopicVisibilityCollector(
    private val fragment: Epub3WebViewFragment
) {
    suspend fun collect() {
        fragment.viewModel.uiState
            .map  { state -> state.isTopicVisible }
            .distinctUntilChanged()
            .collect(TopicLabelVisibilitySink(fragment))
    }
}
