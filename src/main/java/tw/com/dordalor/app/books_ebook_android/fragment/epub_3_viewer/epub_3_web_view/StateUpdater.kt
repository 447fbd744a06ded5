/*
 * Writes incoming values into the model's state: a PageList replaces pageList, and any other value
 * is stored as progress through a cast to EpubProgress.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import epub.EpubProgress
import kn.PageList
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.update

/**
 * 把EpubProgress放到狀態中
 */
class StateUpdater(
    private val model: Epub3WebViewViewModel
) : FlowCollector<Any> {
    override suspend fun emit(eventType: Any) {
        // This check comes first, so a PageList never reaches the progress cast below.
        if (eventType is PageList) {
            model.stateFlow.update { it.copy(pageList = eventType) }
            return
        }
        // Progress is replaced rather than appended, so only the latest value is kept.
        model.stateFlow.getAndUpdate { stateBefore ->
            stateBefore.copy(
                progress = eventType as EpubProgress
            )
        }
    }
}
