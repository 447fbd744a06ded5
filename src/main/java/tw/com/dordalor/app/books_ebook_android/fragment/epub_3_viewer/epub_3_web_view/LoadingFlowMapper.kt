/*
 * Maps a flow of UI states to each state's page-list loading flag, emitting one value per upstream
 * state without filtering duplicates.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Map [Epub3WebViewViewModel.State] to the loading state. */
internal class LoadingFlowMapper(
    private val upstream: Flow<Epub3WebViewViewModel.State>,
) : Flow<Boolean?> {
    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        upstream.collect { collector.emit(it.isPageListLoading) }
    }
}
