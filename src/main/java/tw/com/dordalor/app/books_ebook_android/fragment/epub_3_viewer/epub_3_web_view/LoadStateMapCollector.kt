/*
 * Adapts a collector of load statuses to receive whole UI states, forwarding only each state's
 * loadStatus and suspending until the wrapped collector returns.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import kotlinx.coroutines.flow.FlowCollector

internal class LoadStateMapCollector(
    private val collector: FlowCollector<Epub3WebViewViewModel.State.LoadStatus>
): FlowCollector<Epub3WebViewViewModel.State> {
    override suspend fun emit(value: Epub3WebViewViewModel.State) {
        collector.emit(value.loadStatus)
    }
}
