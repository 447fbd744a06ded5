/*
 * Adapts the view model's state flow into a flow of action lists: collecting it collects the state
 * flow and passes each state through a MappedActionCollector, which keeps only the actions.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view.Epub3WebViewViewModel.State as UiState
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view.Epub3WebViewViewModel.State.Action

class ActionMappingFlow(upstream: StateFlow<UiState>) :
    Flow<List<Action>> {

    /**
     * Held as a plain Flow, but collecting it still collects a StateFlow, so it never completes
     * and states equal to the last one are skipped.
     */
    private val upstream: Flow<UiState> = upstream

    override suspend fun collect(collector: FlowCollector<List<Action>>) =
        upstream.collect(MappedActionCollector(collector))
}
