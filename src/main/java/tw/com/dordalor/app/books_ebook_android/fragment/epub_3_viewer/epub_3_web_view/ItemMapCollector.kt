package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import kotlinx.coroutines.flow.FlowCollector
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view.Epub3WebViewViewModel.UiState
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view.Epub3WebViewViewModel.UiState.PageInfo

class ItemMapCollector(private val collector: FlowCollector<PageInfo?>) : FlowCollector<UiState> {
    override suspend fun emit(value: UiState) {
        // Emits once per ui state even when pageInfo is unchanged, so downstream may see repeats.
        collector.emit(value.pageInfo)
    }
}
