package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

/**
 * 收集 UI 状态中的 pageInfo 并交给 PageInfoSink 处理。
 */
class ItemFlowCollector(private val fragment: Epub3WebViewFragment) {
    suspend operator fun invoke() {
        // Every ui state forwards its pageInfo, nulls included; PageInfoSink drops the nulls.
        C8.c_2.p(ItemMapFlow(fragment.viewModel.uiState)).collect(PageInfoSink(fragment))
    }
}
