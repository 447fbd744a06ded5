package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * 收集進度並更新狀態
 */
suspend fun progressFlowJob(model: Epub3WebViewViewModel) {
    // Returns only once the topic flow completes; cancel the calling coroutine to stop it.
    (
        ProjectedFlow(
            upstream = model.getTopicFlow.invoke()
        )
    ).distinctUntilChanged().collect(
        collector = StateUpdater(
            model = model
        )
    )
}
