/*
 * Passes each view model state downstream as its title string; TitleFlow uses it to build the
 * title stream.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import kotlinx.coroutines.flow.FlowCollector

class TitleCollector(private val downstream: FlowCollector<String>) :
    FlowCollector<Epub3WebViewViewModel.State> {
    override suspend fun emit(value: Epub3WebViewViewModel.State) {
        downstream.emit(value.title)
    }
}
