/*
 * Forwards each non-null reading direction to the fragment's callback. A null value or a missing
 * callback leaves nothing to notify.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import app.util.ReadingDirection
import kotlinx.coroutines.flow.FlowCollector

class ListenerNotifySink(
    private val fragment: Epub3WebViewFragment
) : FlowCollector<ReadingDirection?> {

    override suspend fun emit(value: ReadingDirection?) {
        value?.let {
            fragment.callback?.onDirectionChanged(it)
        }
    }
}
