/*
 * Converts each TopicElement with toEpubProgress and emits the result to the wrapped collector,
 * one output per input, in order.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import data.TopicElement
import epub.EpubProgress
import kotlinx.coroutines.flow.FlowCollector
import progressmapper.toEpubProgress

/**
 * 收集 Flow<TopicElement> 然後Map到Flow<EpubProgress>
 */
class ProjectionCollector(
    private val collector: FlowCollector<EpubProgress>
) : FlowCollector<TopicElement> {

    override suspend fun emit(
        eventType: TopicElement
    ) {
        // An exception from the conversion propagates to the upstream collect.
        collector.emit(
            value = eventType.toEpubProgress()
        )
    }
}
