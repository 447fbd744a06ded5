package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import flowops.FlowOps

class ChapterFlowLoader(
    private val model: Epub3WebViewViewModel
) {
    /**
     * Suspends while the font flow emits, and each value queues a SetEpubFont action.
     */
    suspend fun load() {
        FlowOps.wrap(ChapterFlowMapper(model.getBookmarkFlow.dao.observeFont()))
            .collect(ChapterStateUpdater(model))
    }
}
