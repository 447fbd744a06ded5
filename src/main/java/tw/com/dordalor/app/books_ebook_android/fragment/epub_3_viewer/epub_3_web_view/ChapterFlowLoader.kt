/*
 * Watches the profile flow from the bookmark repository and queues one font action in state for
 * each changed font family.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import kotlinx.coroutines.flow.distinctUntilChanged

class ChapterFlowLoader(
    private val model: Epub3WebViewViewModel
) {
    suspend fun load() {
        ChapterFlowMapper(model.getBookmarkFlow.repository.getProfileFlow()).distinctUntilChanged()
            .collect(ChapterStateUpdater(model))
    }
}
