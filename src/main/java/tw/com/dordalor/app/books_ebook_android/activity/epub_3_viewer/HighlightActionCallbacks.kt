/*
 * Relays highlight actions fragment events: choosing a highlight opens its note details, and
 * selecting text starts a content search for that text.
 */
package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import kotlinx.coroutines.flow.update
import tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer.Epub3ViewerActivityViewModel.State as ViewerUiState
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_highlight_actions.EpubHighlightActionsFragment
import tw.com.dordalor.app.books_ebook_android.model.NoteVO

class HighlightActionCallbacks(
    private val activity: Epub3ViewerActivity
) : EpubHighlightActionsFragment.EpubToolbarListener {
    override fun onNoteSelected(highlight: NoteVO) {
        activity.viewModel.showNoteDetails(true, highlight)
    }
    override fun onTextSelected(query: String) {
        // The clear is its own update, so ClearSearchResults is queued ahead of the new search and
        // earlier results are dropped before this query runs.
        activity.viewModel.uiState.update { it.copy(actions = it.actions + ViewerUiState.Action.ClearSearchResults) }
        // The selected text itself is the search keyword.
        activity.viewModel.uiState.update { it.copy(actions = it.actions + ViewerUiState.Action.SetKeywordAndSearch(query)) }
        // The results list in the content search, which the drawer shows as the toolbar's Search does.
        activity.viewModel.showContentSearch()
    }
}
