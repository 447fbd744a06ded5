/*
 * Maps each upstream font size to a boolean that is true only for PT_14, the size at which the
 * decrease use case stops.
 */
package app.epub

import app.notes.model.FontSize
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsMinEpubFontSizeSetFlow(
    private val upstream: Flow<FontSize>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect call re-collects upstream and emits one boolean per value, repeats
        // included.
        upstream.collect(IsMinEpubFontSizeSetFlowCollector(collector))
    }

    class IsMinEpubFontSizeSetFlowCollector(
        private val downstream: FlowCollector<Boolean>
    ) : FlowCollector<FontSize> {
        override suspend fun emit(value: FontSize) {
            downstream.emit(value == FontSize.PT_14)
        }
    }
}
