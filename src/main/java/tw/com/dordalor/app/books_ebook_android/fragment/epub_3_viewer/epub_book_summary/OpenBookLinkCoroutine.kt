/*
 * Opens the report-problem action's URI in any app that handles ACTION_VIEW.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_book_summary

import android.content.ActivityNotFoundException
import android.content.Intent
import support.util.AppLogger

internal fun openBookLink(
    link: EpubBookSummaryViewModel.State.Action.ReportProblem,
    fragment: EpubBookSummaryFragment,
) {
    val myIntent: Intent = Intent(Intent.ACTION_VIEW).apply {
        data = link.uri
    }

    // When no app matches, startActivity throws ActivityNotFoundException. It is caught here, and
    // its message is shown as an error toast instead.
    try {
        fragment.startActivity(myIntent)
    } catch (e: ActivityNotFoundException) {
        AppLogger.showErrorToast(context = fragment.requireContext(), message = e.message)
    }
}
