/*
 * Passes every topic list it receives to the fragment's callback, including empty lists. When the
 * callback is null, the list is dropped.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import kotlinx.coroutines.flow.FlowCollector
import tw.com.dordalor.app.books_ebook_android.model.EpubTopicVO

internal class TopicListCollector(
    private val fragment: Epub3WebViewFragment
): FlowCollector<List<EpubTopicVO>> {
    override suspend fun emit(value: List<EpubTopicVO>) {
        fragment.callback?.onTopicsChanged(value)
    }
}
