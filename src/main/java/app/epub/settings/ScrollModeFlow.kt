/*
 * Adapts a Preferences flow into a Flow<ComicTurningMode> through ScrollModeCollector; each
 * upstream emission produces exactly one mode downstream, repeats included.
 */
package app.epub.settings

import androidx.datastore.preferences.core.Preferences
import app.notes.model.ComicTurningMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ScrollModeFlow(private val upstream: Flow<Preferences>) : Flow<ComicTurningMode> {
    override suspend fun collect(collector: FlowCollector<ComicTurningMode>) {
        upstream.collect(ScrollModeCollector(collector))
    }
}
