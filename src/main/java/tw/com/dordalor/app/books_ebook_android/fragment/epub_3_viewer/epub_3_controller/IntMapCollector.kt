/*
 * Maps each controller state to its pageIndex and forwards that Int to the wrapped collector used
 * by IntMapFlow.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_controller

import kotlinx.coroutines.flow.FlowCollector

internal class IntMapCollector(
    private val collector: FlowCollector<Int>,
) : FlowCollector<Epub3ControllerViewModel.ControllerState> {
    override suspend fun emit(
        value: Epub3ControllerViewModel.ControllerState,
    ) {
        collector.emit(
            value = value.pageIndex,
        )
    }
}
