/*
 * Shows the subtitle view while the page list is loading and hides it with GONE otherwise, so it
 * takes no layout space.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows or hides the loading text view.
 */
internal class LoadingSink(
    private val fragment: Epub3WebViewFragment,
) : FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        fragment.binding!!.subtitleView.visibility = if (value!!) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
