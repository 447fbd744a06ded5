/*
 * Turns a flow of reading-trend entity lists into a flow of ReadingTrend lists by collecting the
 * upstream through a ReadingTrendsFlowCollector that wraps the downstream collector.
 */
package app.viewmodel

import app.book.model2.ReadingTrend
import app.book2.ReadingTrendEntity
import app.data.privadex.ReadingTrendsFlowCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The stored reading trends as the chart's points. */
class PrivaDexState(private val upstream: Flow<List<ReadingTrendEntity>>) : Flow<List<ReadingTrend>> {
    override suspend fun collect(collector: FlowCollector<List<ReadingTrend>>) {
        // Each collect call starts its own upstream collection, so nothing is cached or shared
        // between collectors.
        upstream.collect(ReadingTrendsFlowCollector(collector))
    }
}
