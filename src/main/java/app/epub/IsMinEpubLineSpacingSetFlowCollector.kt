/*
 * Emits true downstream for each LS_11, where the decrease use case stops, and false for any other
 * spacing.
 */
package app.epub

import app.notes.model.LineSpacing
import kotlinx.coroutines.flow.FlowCollector

class IsMinEpubLineSpacingSetFlowCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<LineSpacing> {
    override suspend fun emit(value: LineSpacing) {
        downstream.emit(value == LineSpacing.LS_11)
    }
}
