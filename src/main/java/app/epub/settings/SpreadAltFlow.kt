/*
 * Adapts a Preferences flow into a Flow<PageMode>; each collect call collects upstream again and
 * maps every value through SpreadAltCollector.
 */
package app.epub.settings

import androidx.datastore.preferences.core.Preferences
import app.notes.model.PageMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SpreadAltFlow(private val upstream: Flow<Preferences>) : Flow<PageMode> {
    override suspend fun collect(collector: FlowCollector<PageMode>) {
        upstream.collect(SpreadAltCollector(collector))
    }
}
