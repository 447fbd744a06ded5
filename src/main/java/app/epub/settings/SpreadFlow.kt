/*
 * Adapts a Preferences flow into a Flow<PageMode>, collecting upstream through SpreadCollector
 * once per collect call.
 */
package app.epub.settings

import androidx.datastore.preferences.core.Preferences
import app.notes.model.PageMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SpreadFlow(private val upstream: Flow<Preferences>) : Flow<PageMode> {
    override suspend fun collect(collector: FlowCollector<PageMode>) {
        upstream.collect(SpreadCollector(collector))
    }
}
