/*
 * Closing the last-page prompt sends the reader back to page 1 through the activity's view model.
 */
package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_last_page_prompt.EpubLastPagePromptFragment

class LastPagePromptListener(
    private val activity: Epub3ViewerActivity
) : EpubLastPagePromptFragment.DismissListener {

    override fun dismiss() {
        activity.viewModel.goToPage(1)
    }
}
