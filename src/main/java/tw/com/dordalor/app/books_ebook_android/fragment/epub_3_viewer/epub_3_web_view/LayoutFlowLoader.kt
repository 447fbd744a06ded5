/*
 * Watches the annotations flow from the search repository and queues a background action in state
 * for each changed value.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import kotlinx.coroutines.flow.distinctUntilChanged

class LayoutFlowLoader(
    private val model: Epub3WebViewViewModel
) {
    suspend fun load() {
        LayoutFlowMapper(model.searchRepository.repository.getAnnotations()).distinctUntilChanged()
            .collect(LayoutStateUpdater(model))
    }
}
