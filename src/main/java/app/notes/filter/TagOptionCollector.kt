/*
 * Turns each upstream Preferences snapshot into an AnnotationType, read through the
 * searchNoteTypeKey entry, and emits it downstream.
 */
package app.notes.filter

import androidx.datastore.preferences.core.Preferences
import app.notes.model.AnnotationType
import kotlinx.coroutines.flow.FlowCollector

internal class TagOptionCollector<T>(
    private val downstream: FlowCollector<AnnotationType>,
    private val keys: NoteListFiltersLocalDataSourceImp
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast throws ClassCastException if T is not Preferences; with(keys) puts
        // toNoteTypeFilter in scope.
        downstream.emit(with(keys) { (value as Preferences)[NoteListFiltersLocalDataSourceImp.searchNoteTypeKey].toNoteTypeFilter() })
    }
}
