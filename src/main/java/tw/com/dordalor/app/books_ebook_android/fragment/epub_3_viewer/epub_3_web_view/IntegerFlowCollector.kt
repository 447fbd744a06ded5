/*
 * Collects the view model's UI state narrowed to its pageListProgress, drops values equal to the
 * previous one, and hands each remaining value to IntegerSink.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * 收集 UI 状态中的 remapProgress 并交给 IntegerSink 处理。
 */
class IntegerFlowCollector(private val fragment: Epub3WebViewFragment) {
    suspend operator fun invoke() {
        IntegerMapFlow(fragment.viewModel.uiState).distinctUntilChanged().collect(IntegerSink(fragment))
    }
}
