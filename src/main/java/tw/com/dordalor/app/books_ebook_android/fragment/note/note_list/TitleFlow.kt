/*
 * Narrows the note-list state to its search text; an unchanged text is emitted again when another
 * field changes, and TitleCollector's update then emits nothing new.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.note.note_list

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import tw.com.dordalor.app.books_ebook_android.fragment.note.note_list.NoteListViewModel.State

class TitleFlow(
    private val upstream: StateFlow<State>
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.map { it.searchText }.collect(collector)
    }
}
