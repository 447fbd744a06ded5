/*
 * Shares the share-book action's URI as plain text through the system chooser, titled with the
 * app's share string.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_book_summary

import android.content.Intent
import tw.com.dordalor.app.books_ebook_android.R

internal fun shareBookText(
    text: EpubBookSummaryViewModel.State.Action.ShareBook,
    fragment: EpubBookSummaryFragment,
) {
    val myIntent = Intent().apply {
        action = Intent.ACTION_SEND
        flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, text.uri.toString())
        putExtra(Intent.EXTRA_TITLE, fragment.getString(R.string.app_activity_title_share))
    }

    // The chooser is given a null title, so the user picks the target app each time.
    fragment.startActivity(Intent.createChooser(myIntent, null))
}
