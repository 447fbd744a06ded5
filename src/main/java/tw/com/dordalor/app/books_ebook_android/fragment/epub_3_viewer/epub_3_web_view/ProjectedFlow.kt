/*
 * Cold flow that, on each collect call, collects the TopicElement upstream and converts every
 * element to EpubProgress through ProjectionCollector.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import data.TopicElement
import epub.EpubProgress
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Pipeline of Flow<TopicElement> to Flow<EpubProgress>
 */
class ProjectedFlow(
    private val upstream: Flow<TopicElement>
) : Flow<EpubProgress> {

    override suspend fun collect(
        collector: FlowCollector<EpubProgress>
    ) {
        // There is no buffering, so upstream waits while downstream handles each value.
        upstream.collect(
            collector = ProjectionCollector(
                collector = collector
            )
        )
    }
}
