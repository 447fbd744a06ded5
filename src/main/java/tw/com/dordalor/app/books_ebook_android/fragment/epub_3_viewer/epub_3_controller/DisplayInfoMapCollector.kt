/*
 * Adapts each controller state into its display info and passes null downstream whenever
 * pageListState is null, so DisplayInfoFlow can forward StateFlow values through one mapping step.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_controller

import kotlinx.coroutines.flow.FlowCollector
import tw.com.dordalor.app.books_ebook_android.model.EpubDisplayInfoVO

internal class DisplayInfoMapCollector(
    private val collector: FlowCollector<EpubDisplayInfoVO?>,
) : FlowCollector<Epub3ControllerViewModel.ControllerState> {
    override suspend fun emit(
        value: Epub3ControllerViewModel.ControllerState,
    ) {
        collector.emit(
            value.pageListState?.displayInfo
        )
    }
}
