/*
 * Passes each view model state downstream as its right-to-left flag, so true means right-to-left
 * reading.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import kotlinx.coroutines.flow.FlowCollector

class DirectionFlowCollector(private val downstream: FlowCollector<Boolean>) :
    FlowCollector<Epub3WebViewViewModel.State> {
    override suspend fun emit(value: Epub3WebViewViewModel.State) {
        downstream.emit(value.isRightToLeft)
    }
}
