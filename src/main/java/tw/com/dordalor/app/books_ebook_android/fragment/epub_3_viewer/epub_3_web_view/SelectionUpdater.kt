/*
 * Appends a SetEpubPageMode action to the model's state actions for each page mode received,
 * keeping earlier actions and every other state field unchanged.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import app.notes.model.PageMode as EpubPageMode
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.getAndUpdate

/**
 * 更新狀態中的Action
 */
class SelectionUpdater(
    private val model: Epub3WebViewViewModel
) : FlowCollector<EpubPageMode> {
    override suspend fun emit(eventType: EpubPageMode) {
        // The read-modify-write is atomic, so appends from other collectors are not lost; the
        // lambda is retried on the newest state.
        model.stateFlow.getAndUpdate { stateBefore ->
            stateBefore.copy(
                actions = stateBefore.actions +
                    Epub3WebViewViewModel.State.Action.SetEpubPageMode(
                        eventType = eventType
                    )
            )
        }
    }
}
