/*
 * Turns each received font size into a SetEpubFontSize action appended after all earlier actions
 * in the model's state, leaving every other state field as it was.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import app.notes.model.FontSize as EpubFontSize
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.getAndUpdate

/**
 * 收集Flow<EpubFontSize> 然後把他放到狀態中
 */
class ItemPrependCollector(
    private val model: Epub3WebViewViewModel
) : FlowCollector<EpubFontSize> {
    override suspend fun emit(eventType: EpubFontSize) {
        // The lambda can run more than once under contention, so it only builds the new state.
        model.stateFlow.getAndUpdate { stateBefore ->
            stateBefore.copy(
                actions = stateBefore.actions +
                    Epub3WebViewViewModel.State.Action.SetEpubFontSize(eventType = eventType)
            )
        }
    }
}
