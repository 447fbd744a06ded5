/*
 * Forwards each page-list state value to the fragment's callback. When the callback is null, the
 * value is dropped and nothing else happens.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import kotlinx.coroutines.flow.FlowCollector
import tw.com.dordalor.app.books_ebook_android.model.EpubPageListStateVO

internal class PageListStateCollector(
    private val fragment: Epub3WebViewFragment
): FlowCollector<EpubPageListStateVO> {
    override suspend fun emit(value: EpubPageListStateVO) {
        fragment.callback?.onPageListState(value)
    }
}
