package tw.com.dordalor.app.books_ebook_android.fragment.note.note_list

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import tw.com.dordalor.app.books_ebook_android.fragment.note.note_list.NoteListViewModel.State

/**
 * The note list's state as its fragment sees it: read like any StateFlow, and changed with a
 * transform that has the current state as its receiver.
 */
class NoteListStateFlow(
    private val mutableState: MutableStateFlow<State>
) : StateFlow<State> by mutableState {

    /** As MutableStateFlow.update, the transform may run again under contention. */
    fun update(transform: State.() -> State) = mutableState.update { it.transform() }
}
