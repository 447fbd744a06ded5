/*
 * Turns the view model's state stream into each state's right-to-left flag by wrapping every
 * collector in a DirectionFlowCollector.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DirectionFlow(private val upstream: Flow<Epub3WebViewViewModel.State>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(DirectionFlowCollector(collector))
    }
}
