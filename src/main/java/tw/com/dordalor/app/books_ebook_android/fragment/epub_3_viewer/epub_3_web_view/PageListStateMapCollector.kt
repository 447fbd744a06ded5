/*
 * Forwards a UI state's pageListState only when it is non-null, so a null state emits nothing.
 * After distinctUntilChanged, the sequence A, null, A therefore yields A only once.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import kotlinx.coroutines.flow.FlowCollector
import tw.com.dordalor.app.books_ebook_android.model.EpubPageListStateVO

internal class PageListStateMapCollector(
    private val collector: FlowCollector<EpubPageListStateVO>
): FlowCollector<Epub3WebViewViewModel.State> {
    override suspend fun emit(value: Epub3WebViewViewModel.State) {
        value.pageListState?.let { collector.emit(it) }
    }
}
