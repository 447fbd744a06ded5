/*
 * Exposes a Preferences flow as an AnnotationType flow: each collect call starts a new upstream
 * collection, and a TagOptionCollector does the mapping.
 */
package app.notes.filter

import androidx.datastore.preferences.core.Preferences
import app.notes.model.AnnotationType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TagOptionFlow(
    val upstream: Flow<Preferences>,
    val keys: NoteListFiltersLocalDataSourceImp
) : Flow<AnnotationType> {
    override suspend fun collect(collector: FlowCollector<AnnotationType>) {
        upstream.collect(TagOptionCollector(collector, keys))
    }
}
