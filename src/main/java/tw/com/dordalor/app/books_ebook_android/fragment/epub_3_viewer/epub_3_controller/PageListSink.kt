/*
 * Hands each page list, null included, to the thumbnail adapter's submitList. It throws if
 * thumbnailAdapter is null, so emit only while the adapter exists.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_controller

import kotlinx.coroutines.flow.FlowCollector
import tw.com.dordalor.app.books_ebook_android.model.EpubPageVO

internal class PageListSink(
    private val fragment: Epub3ControllerFragment,
) : FlowCollector<List<EpubPageVO>?> {
    override suspend fun emit(
        value: List<EpubPageVO>?,
    ) {
        fragment.thumbnailAdapter!!
            .submitList(value)
    }
}
