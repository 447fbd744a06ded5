/*
 * Exposes the controller state stream as a stream of pageIndex values. Like the StateFlow it
 * wraps, collection continues until the collecting coroutine is cancelled.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_controller

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

internal class IntMapFlow(
    private val flow: StateFlow<Epub3ControllerViewModel.ControllerState>,
) : Flow<Int> {
    override suspend fun collect(
        collector: FlowCollector<Int>,
    ) {
        flow.collect(
            IntMapCollector(
                collector = collector,
            ),
        )
    }
}
