/*
 * A cold flow that exposes the page-list state of each upstream UI state. Each call to collect
 * runs its own upstream collection, and PageListStateMapCollector skips any state whose page list
 * is null.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import tw.com.dordalor.app.books_ebook_android.model.EpubPageListStateVO

internal class PageListStateFlow(
    private val upstream: Flow<Epub3WebViewViewModel.State>
): Flow<EpubPageListStateVO> {
    override suspend fun collect(collector: FlowCollector<EpubPageListStateVO>) {
        upstream.collect(PageListStateMapCollector(collector))
    }
}
