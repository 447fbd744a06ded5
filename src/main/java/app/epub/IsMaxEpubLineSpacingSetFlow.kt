/*
 * Maps each upstream line spacing to a boolean that is true only for LS_30, the value at which the
 * increase use case stops.
 */
package app.epub

import app.notes.model.LineSpacing
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsMaxEpubLineSpacingSetFlow (private val upstream: Flow<LineSpacing>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect call re-collects upstream and emits one boolean per value, repeats
        // included.
        upstream.collect(IsMaxEpubLineSpacingSetFlowCollector(collector))
    }

    class IsMaxEpubLineSpacingSetFlowCollector (private val downstream: FlowCollector<Boolean>) : FlowCollector<LineSpacing> {
        override suspend fun emit (value: LineSpacing) {
            downstream.emit(value == LineSpacing.LS_30)
        }
    }
}
