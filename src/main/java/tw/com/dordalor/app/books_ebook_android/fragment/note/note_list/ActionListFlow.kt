/*
 * Exposes only the pending action list of the note-list state as a flow; each collection maps
 * every state the StateFlow delivers, so an unchanged list is emitted again whenever another field
 * changes.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.note.note_list

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import tw.com.dordalor.app.books_ebook_android.fragment.note.note_list.NoteListViewModel.State
import tw.com.dordalor.app.books_ebook_android.fragment.note.note_list.NoteListViewModel.State.NoteListAction

class ActionListFlow(
    private val upstream: StateFlow<State>
) : Flow<List<NoteListAction>> {

    override suspend fun collect(collector: FlowCollector<List<NoteListAction>>) {
        upstream.map { it.actions }.collect(collector)
    }
}
