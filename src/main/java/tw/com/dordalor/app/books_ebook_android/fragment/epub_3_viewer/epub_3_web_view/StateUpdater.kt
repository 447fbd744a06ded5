package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import epub.EpubProgress
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.getAndUpdate

/**
 * 把EpubProgress放到狀態中
 */
class StateUpdater(
    private val model: Epub3WebViewViewModel
) : FlowCollector<EpubProgress> {
    override suspend fun emit(eventType: EpubProgress) {
        // Only progress is replaced, so a later value overwrites an earlier one instead of adding
        // to the action list.
        model.stateFlow.getAndUpdate { stateBefore ->
            stateBefore.copy(
                progress = eventType
            )
        }
    }
}
