/*
 * Adapts a Preferences flow into Flow<ChineseVariant>; each collect call collects upstream anew,
 * with a ChineseVariantFlowCollector wrapped around the given downstream collector.
 */
package app.epub.settings

import androidx.datastore.preferences.core.Preferences
import app.notes.model.ChineseVariant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PassThroughFlow(private val upstream: Flow<Preferences>) : Flow<ChineseVariant> {
    override suspend fun collect(collector: FlowCollector<ChineseVariant>) {
        upstream.collect(ChineseVariantFlowCollector(collector))
    }
}
