package tw.com.dordalor.app.books_ebook_android.fragment.note.note_list

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class TitleCollector(private val fragment: NoteListFragment) : FlowCollector<String> {

    /**
     * Copies searchText into the toolbar state's keyword; writing an equal value emits nothing new there.
     */
    override suspend fun emit(value: String) {
        fragment.findToolbarFragment()
            .viewModel
            .stateFlow
            .update {
                it.copy(keyword = value)
            }
    }
}
