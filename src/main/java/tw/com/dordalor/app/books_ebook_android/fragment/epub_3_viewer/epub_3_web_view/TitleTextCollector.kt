/*
 * Writes each received string into the fragment's caption view. The binding must be non-null when
 * a value arrives, or the assertion throws.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import kotlinx.coroutines.flow.FlowCollector

internal class TitleTextCollector(
    private val fragment: Epub3WebViewFragment
): FlowCollector<String> {
    override suspend fun emit(value: String) {
        fragment.binding!!
            .captionView
            .text = value
    }
}
