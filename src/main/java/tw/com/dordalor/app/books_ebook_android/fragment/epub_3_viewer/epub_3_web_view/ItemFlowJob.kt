package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * 收集行距並放到狀態中的Action
 */
suspend fun itemFlowJob(model: Epub3WebViewViewModel) {
    // Suspends while line spacing values keep arriving from the repository.
    (
        ItemMappedFlow(
            upstream = model.saveBookmarkUseCase.epubSettingsRepository.getSettingsFlow(),
        )
    ).distinctUntilChanged().collect(
        collector = ListUpdater(
            model = model
        )
    )
}
