package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import kotlinx.coroutines.flow.update
import tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer.Epub3ViewerActivityViewModel.ViewerUiState
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_highlight_actions.EpubHighlightActionsFragment
import tw.com.dordalor.app.books_ebook_android.model.NoteVO

class HighlightActionCallbacks(
    private val activity: Epub3ViewerActivity
) : EpubHighlightActionsFragment.OnActionListener {
    override fun onHighlightSelected(highlight: NoteVO) {
        activity.viewModel.openNote(true, highlight)
    }
    override fun searchHighlights(query: String?) {
        // resetSearch runs before the HighlightSearch item is added. A null query goes through as
        // null.
        activity.viewModel.resetSearch()
        activity.viewModel.mutableUiState.update { it.copy(pages = it.pages + ViewerUiState.PageItem.HighlightSearch(query)) }
    }
}
