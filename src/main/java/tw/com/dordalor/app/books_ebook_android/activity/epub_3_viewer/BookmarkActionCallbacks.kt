/*
 * Relays bookmark actions fragment events to the viewer: a flag change queues
 * SetIsBookmarkActionsViewActive with the flag, and choosing a bookmark opens its note details
 * through the view model.
 */
package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import kotlinx.coroutines.flow.update
import tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer.Epub3ViewerActivityViewModel.State as ViewerUiState
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_bookmark_actions.EpubBookmarkActionsFragment
import tw.com.dordalor.app.books_ebook_android.model.NoteVO

class BookmarkActionCallbacks(
    private val activity: Epub3ViewerActivity
) : EpubBookmarkActionsFragment.OnActionListener {
    override fun onFlagChanged(flagged: Boolean) {
        // Appends to the existing actions instead of replacing them, so actions already queued are
        // kept.
        activity.viewModel.uiState.update { it.copy(actions = it.actions + ViewerUiState.Action.SetIsBookmarkActionsViewActive(flagged)) }
    }
    override fun onNoteSelected(bookmark: NoteVO) {
        activity.viewModel.showNoteDetails(true, bookmark)
    }
}
