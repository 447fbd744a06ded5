package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

/**
 * 收集 ViewModel 的 UI 状态流并分发给 ActionCollector 处理。
 */
class ModelFlowCollector(private val fragment: Epub3WebViewFragment) {
    /**
     * Suspends until the collected flow completes or the calling coroutine is cancelled.
     */
    suspend operator fun invoke() {
        C8.c_2.p(ActionMapFlow(fragment.viewModel.uiState)).collect(ActionCollector(fragment))
    }
}
