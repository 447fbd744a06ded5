/*
 * Asks the user to confirm cancelling the book's finished state, using a dialog that offers both a
 * cancel action and a confirm action.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_book_summary

import app.dialog.TextDialogFragment
import tw.com.dordalor.app.books_ebook_android.R
import tw.com.dordalor.app.books_ebook_android.model.ActionVO
import tw.com.dordalor.app.books_ebook_android.model.TextDialogVO

internal fun showUnfinishedPrompt(
    fragment: EpubBookSummaryFragment,
) {
    // Passes ACTION_CANCEL_MAKE_UNFINISHED, then ACTION_CONFIRM_MAKE_UNFINISHED, plus the
    // make-unfinished button title. It shows the dialog in the child fragment manager under
    // TAG_PROMPT_TO_MAKE_BOOK_UNFINISHED, a tag distinct from the finished prompt's.
    TextDialogFragment.newInstance(
        TextDialogVO(
            true,
            fragment.getString(R.string.books_ebook_epub_book_summary_ask_cancel_finished),
            ActionVO(
                EpubBookSummaryFragment.ACTION_CANCEL_MAKE_UNFINISHED,
                null,
                null,
                null,
            ),
            ActionVO(
                EpubBookSummaryFragment.ACTION_CONFIRM_MAKE_UNFINISHED,
                null,
                null,
                null,
            ),
            fragment.getString(R.string.books_ebook_general_make_unfinish_btn_title),
            true,
        ),
    ).show(fragment.childFragmentManager, EpubBookSummaryFragment.TAG_PROMPT_TO_MAKE_BOOK_UNFINISHED)
}
