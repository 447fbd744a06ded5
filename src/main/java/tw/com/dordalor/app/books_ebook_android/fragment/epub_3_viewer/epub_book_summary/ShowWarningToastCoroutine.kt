/*
 * Shows the app_global_warning string as a toast. The fragment must still be attached for
 * requireContext.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_book_summary

import tw.com.dordalor.app.books_ebook_android.R
import support.util.AppLogger

internal fun showWarningToast(
    fragment: EpubBookSummaryFragment,
) {
    AppLogger.showToast(fragment.requireContext(), R.string.app_global_warning)
}
