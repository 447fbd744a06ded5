/*
 * Turns a Preferences flow into an EpubBackground flow: each collect call subscribes upstream anew
 * and routes every snapshot through FontColorFlowCollector.
 */
package app.epub.settings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.notes.model.EpubBackground
import androidx.datastore.preferences.core.Preferences

class FontColorFlow(
    private val upstream: Flow<Preferences>,
) : Flow<EpubBackground> {
    override suspend fun collect(collector: FlowCollector<EpubBackground>) {
        upstream.collect(FontColorFlowCollector(collector))
    }
}
