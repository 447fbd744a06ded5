/*
 * Forwards the topicList of every UI state to the wrapped collector. It skips no state and leaves
 * repeat filtering to the distinctUntilChanged in TopicListCoroutine.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import kotlinx.coroutines.flow.FlowCollector
import tw.com.dordalor.app.books_ebook_android.model.EpubTopicVO

internal class TopicListMapCollector(
    private val collector: FlowCollector<List<EpubTopicVO>>
): FlowCollector<Epub3WebViewViewModel.State> {
    override suspend fun emit(value: Epub3WebViewViewModel.State) {
        collector.emit(value.topicList)
    }
}
