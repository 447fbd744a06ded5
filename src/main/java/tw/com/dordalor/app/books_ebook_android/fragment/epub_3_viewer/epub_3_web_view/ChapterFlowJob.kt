package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * 收集字體大小並放到狀態中的Action
 */
suspend fun chapterFlowJob(model: Epub3WebViewViewModel) {
    // Suspends for as long as the font size flow keeps emitting.
    (
        MappedFlow(
            upstream = model.getHighlightFlow.epubSettingsRepository.getStatusFlow(),
        )
    ).distinctUntilChanged().collect(
        collector = ItemPrependCollector(
            model = model
        )
    )
}
