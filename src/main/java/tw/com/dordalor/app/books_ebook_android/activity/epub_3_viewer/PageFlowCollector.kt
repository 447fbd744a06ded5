/*
 * Adapter used by PageFlowMapper: forwards the screenOrientation of every state it receives,
 * including null, to the wrapped collector.
 */
package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import app.notes.model.Orientation
import kotlinx.coroutines.flow.FlowCollector

internal class PageFlowCollector<T>(
    private val collector: FlowCollector<Orientation?>
) : FlowCollector<Epub3ViewerActivityViewModel.State> {
    override suspend fun emit(value: Epub3ViewerActivityViewModel.State) {
        collector.emit(value.screenOrientation)
    }
}
