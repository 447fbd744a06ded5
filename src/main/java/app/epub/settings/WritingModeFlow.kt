/*
 * Adapts a Preferences flow into a Flow<WritingMode>; each collect call runs upstream again and
 * forwards one mode per emission via WritingModeCollector.
 */
package app.epub.settings

import androidx.datastore.preferences.core.Preferences
import app.notes.model.WritingMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WritingModeFlow(private val upstream: Flow<Preferences>) : Flow<WritingMode> {
    override suspend fun collect(collector: FlowCollector<WritingMode>) {
        upstream.collect(WritingModeCollector(collector))
    }
}
