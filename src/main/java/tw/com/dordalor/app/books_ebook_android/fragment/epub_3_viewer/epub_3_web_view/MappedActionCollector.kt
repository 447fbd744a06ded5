/*
 * Forwards the action list of each state it receives to the downstream collector and drops the
 * rest of the state; an empty action list is still forwarded.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import kotlinx.coroutines.flow.FlowCollector
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view.Epub3WebViewViewModel.State as UiState
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view.Epub3WebViewViewModel.State.Action

class MappedActionCollector(private val downstream: FlowCollector<List<Action>>) :
    FlowCollector<UiState> {

    override suspend fun emit(value: UiState) {
        downstream.emit(value.actions)
    }

}
