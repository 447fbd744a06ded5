/*
 * A cold flow that maps each upstream UI state to its topic list. Each call to collect collects
 * the upstream again through TopicListMapCollector, so separate collectors share no values.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import tw.com.dordalor.app.books_ebook_android.model.EpubTopicVO

internal class TopicListFlow(
    private val upstream: Flow<Epub3WebViewViewModel.State>
): Flow<List<EpubTopicVO>> {
    override suspend fun collect(collector: FlowCollector<List<EpubTopicVO>>) {
        upstream.collect(TopicListMapCollector(collector))
    }
}
