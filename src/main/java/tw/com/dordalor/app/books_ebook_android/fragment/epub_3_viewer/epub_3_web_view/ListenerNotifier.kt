/*
 * Hands each non-null copied text to the fragment's callback; a null value or a missing callback
 * produces no call.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import kotlinx.coroutines.flow.FlowCollector

class ListenerNotifier(private val fragment: Epub3WebViewFragment) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        if (value != null)
            fragment.callback?.onCopyText(value)
    }
}
