/*
 * Pushes each note-type set to the fragment's tab labels, switching to the main dispatcher on
 * every emission, including repeats of an unchanged set.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.note.note_list

import app.util.NoteType
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector

class SelectionSetCollector(
    private val fragment: NoteListFragment
) : FlowCollector<Set<NoteType>> {

    override suspend fun emit(value: Set<NoteType>) {
        withContext(Dispatchers.Main) {
            fragment.updateTabLabels(value)
        }
    }
}
