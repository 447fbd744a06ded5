/*
 * Turns a topic picked in the book info fragment into viewer state: one update queues navigation
 * to the topic's href, then a dismissal, and clears the end drawer and sheet.
 */
package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import kotlinx.coroutines.flow.update
import tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer.Epub3ViewerActivityViewModel.State as ViewerUiState
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_book_info.EpubBookInfoFragment
import tw.com.dordalor.app.books_ebook_android.model.EpubTopicVO

class BookInfoCallbacks(
    private val activity: Epub3ViewerActivity
) : EpubBookInfoFragment.OnTopicSelectedListener {
    override fun onTopicSelected(topic: EpubTopicVO) {
        activity.viewModel.uiState.update {
            // GoToHref is appended before DismissAction, so the queue holds navigate first, then
            // dismiss.
            val base = it.actions + ViewerUiState.Action.GoToHref(topic.href)
            it.copy(actions = base + ViewerUiState.Action.DismissAction, endDrawerContent = null, showSheet = false)
        }
    }
}
