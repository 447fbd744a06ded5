/*
 * Hands a message from the web view to the fragment's handler; on failure, it shows the error text
 * in the view's context and logs the error.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import android.webkit.WebView
import support.util.AppLogger
import support.util.NetworkUtils

internal suspend fun postMessageJob(fragment: Epub3WebViewFragment, message: String, view: WebView) {
    fragment.handleEpub3Message(message).onFailure {
        NetworkUtils.showMessage(view.context, it.message ?: "")
        AppLogger.logError(it)
    }
}
