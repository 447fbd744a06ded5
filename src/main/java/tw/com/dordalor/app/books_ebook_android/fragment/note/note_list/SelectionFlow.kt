/*
 * Narrows the note-list state to its set of note types; since map applies no distinct filter, the
 * same set is emitted again whenever another state field changes.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.note.note_list

import app.util.NoteType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import tw.com.dordalor.app.books_ebook_android.fragment.note.note_list.NoteListViewModel.State

class SelectionFlow(private val upstream: StateFlow<State>) : Flow<Set<NoteType>> {

    override suspend fun collect(collector: FlowCollector<Set<NoteType>>) {
        upstream.map { it.noteTypes }.collect(collector)
    }
}
