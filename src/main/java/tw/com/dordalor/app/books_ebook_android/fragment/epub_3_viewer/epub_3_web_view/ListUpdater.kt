/*
 * Appends one SetEpubLineSpacing action per received line spacing to the end of the model's state
 * actions, so repeated values are kept unless filtered upstream.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import app.notes.model.LineSpacing as EpubLineSpacing
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.getAndUpdate

/**
 * 把EpubLineSpacing放到狀態中的Action
 */
class ListUpdater(
    private val model: Epub3WebViewViewModel
) : FlowCollector<EpubLineSpacing> {
    override suspend fun emit(eventType: EpubLineSpacing) {
        // The returned previous state is discarded; getAndUpdate only serves the atomic
        // read-modify-write, and its lambda may be retried.
        model.stateFlow.getAndUpdate { stateBefore ->
            stateBefore.copy(
                actions = stateBefore.actions +
                    Epub3WebViewViewModel.State.Action.SetEpubLineSpacing(
                        eventType = eventType
                    )
            )
        }
    }
}
