/*
 * Captures a JumpToPage action; invoking the instance as a function asks the view model to go to
 * its index.
 */
package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer.Epub3ViewerActivityViewModel.State as ViewerUiState

class PageJumpAction(
    private val activity: Epub3ViewerActivity,
    private val pageItem: ViewerUiState.Action.JumpToPage
) : () -> Unit {
    override fun invoke() {
        activity.viewModel.goToPage(pageItem.index)
    }
}
