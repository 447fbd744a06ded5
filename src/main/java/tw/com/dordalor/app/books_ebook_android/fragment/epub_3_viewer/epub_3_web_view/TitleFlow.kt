/*
 * Narrows the view model's state stream to each state's title by collecting it through a
 * TitleCollector wrapped around the given collector.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TitleFlow(private val upstream: Flow<Epub3WebViewViewModel.State>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(TitleCollector(collector))
    }
}
