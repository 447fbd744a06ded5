/*
 * Exposes the view model's state stream as each state's nullable copy text, through a
 * StringFlowCollector created on every collect call.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StringFlow(private val upstream: Flow<Epub3WebViewViewModel.State>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(StringFlowCollector(collector))
    }
}
