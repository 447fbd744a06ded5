/*
 * Shows a dialog telling the user that the book was made finished, hosted in the fragment's child
 * fragment manager.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_book_summary

import app.dialog.TextDialogFragment
import tw.com.dordalor.app.books_ebook_android.R
import tw.com.dordalor.app.books_ebook_android.model.ActionVO
import tw.com.dordalor.app.books_ebook_android.model.TextDialogVO

internal fun showFinishedPrompt(
    fragment: EpubBookSummaryFragment,
) {
    // Carries ACTION_ACKNOWLEDGE as its only action, with the other ActionVO fields null. It is
    // shown under TAG_PROMPT_MADE_BOOK_FINISHED, so it can be found by that tag.
    TextDialogFragment.newInstance(
        TextDialogVO(
            true,
            fragment.getString(R.string.books_ebook_made_book_finish),
            ActionVO(
                EpubBookSummaryFragment.ACTION_ACKNOWLEDGE,
                null,
                null,
                null,
            ),
            null,
            null,
            true,
        ),
    ).show(fragment.childFragmentManager, EpubBookSummaryFragment.TAG_PROMPT_MADE_BOOK_FINISHED)
}
