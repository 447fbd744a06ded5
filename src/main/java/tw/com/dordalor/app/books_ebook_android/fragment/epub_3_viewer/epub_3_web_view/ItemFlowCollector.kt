/*
 * Collects the UI state narrowed to pageExtra, skips values equal to the previous one, and passes
 * each remaining value to PageInfoSink.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * 收集 UI 状态中的 pageInfo 并交给 PageInfoSink 处理。
 */
class ItemFlowCollector(private val fragment: Epub3WebViewFragment) {
    suspend operator fun invoke() {
        ItemMapFlow(fragment.viewModel.uiState).distinctUntilChanged().collect(PageInfoSink(fragment))
    }
}
