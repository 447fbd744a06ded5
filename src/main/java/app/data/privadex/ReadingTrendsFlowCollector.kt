/*
 * Converts each emitted list of ReadingTrendEntity into a new list of ReadingTrend with the same
 * label and value, keeping order. An empty list is forwarded as empty.
 */
package app.data.privadex

import app.book.model2.ReadingTrend
import app.book2.ReadingTrendEntity
import kotlinx.coroutines.flow.FlowCollector

class ReadingTrendsFlowCollector(
    private val collector: FlowCollector<List<ReadingTrend>>
) : FlowCollector<List<ReadingTrendEntity>> {
    override suspend fun emit(value: List<ReadingTrendEntity>) {
        collector.emit(value.map {
            ReadingTrend(
                label = it.label,
                value = it.value
            )
        })
    }
}
