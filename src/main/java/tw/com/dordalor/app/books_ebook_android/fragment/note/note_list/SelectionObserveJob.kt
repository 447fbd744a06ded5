/*
 * Connects the note-type flow, through catchesOrNull, to SelectionSetCollector; observe suspends
 * while that collection runs.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.note.note_list

import util.exception.catchesOrNull

class SelectionObserveJob(private val fragment: NoteListFragment) {

    suspend fun observe() {
        SelectionFlow(fragment.viewModel.state)
            .catchesOrNull()
            .collect(SelectionSetCollector(fragment))
    }
}
