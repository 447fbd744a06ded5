/*
 * Shows the fragment's title view on true and sets it to GONE, taking no layout space, on false.
 * emit throws if the fragment's binding is null.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

class PageLabelVisibilitySink(
    private val fragment: Epub3WebViewFragment
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        fragment.binding!!.titleView.visibility =
            if (value) View.VISIBLE else View.GONE
    }
}
