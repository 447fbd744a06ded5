/*
 * A cold flow that maps each upstream UI state to its loadStatus. Each call to collect starts a
 * separate collection of the upstream through LoadStateMapCollector.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LoadStateFlow(
    private val upstream: Flow<Epub3WebViewViewModel.State>
): Flow<Epub3WebViewViewModel.State.LoadStatus> {
    override suspend fun collect(collector: FlowCollector<Epub3WebViewViewModel.State.LoadStatus>) {
        upstream.collect(LoadStateMapCollector(collector))
    }
}
