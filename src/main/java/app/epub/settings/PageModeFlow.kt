/*
 * Adapts a Preferences flow into a Flow<ComicTurningMode> by collecting upstream through
 * PageModeCollector, with one mode emitted per upstream value.
 */
package app.epub.settings

import androidx.datastore.preferences.core.Preferences
import app.notes.model.ComicTurningMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PageModeFlow(private val upstream: Flow<Preferences>) : Flow<ComicTurningMode> {
    override suspend fun collect(collector: FlowCollector<ComicTurningMode>) {
        upstream.collect(PageModeCollector(collector))
    }
}
