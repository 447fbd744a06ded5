/*
 * Enables zoom in the fragment's web view when the book layout is reflowable or fixed; any other
 * layout throws, and a null value fails at its non-null assertion.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import app.util.BookLayout
import kotlinx.coroutines.flow.FlowCollector

class BookFormatCollector(private val fragment: Epub3WebViewFragment) :
    FlowCollector<BookLayout?> {
    override suspend fun emit(value: BookLayout?) = when (value) {
        BookLayout.REFLOW_ABLE, BookLayout.FIXED_LAYOUT -> {
            fragment.run {
                binding!!.webView.settings.setSupportZoom(true)
            }
        }
        else -> throw RuntimeException("Unexpected BookFormat of ${value!!.name}!")
    }
}
