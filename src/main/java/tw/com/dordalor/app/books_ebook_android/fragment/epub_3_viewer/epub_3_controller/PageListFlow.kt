/*
 * Projects the controller state stream onto its page list through PageListMapCollector, yielding
 * null while no page list state exists. Collection suspends for as long as the StateFlow is
 * observed.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_controller

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import tw.com.dordalor.app.books_ebook_android.model.EpubPageVO

internal class PageListFlow(
    private val flow: StateFlow<Epub3ControllerViewModel.ControllerState>,
) : Flow<List<EpubPageVO>?> {
    override suspend fun collect(
        collector: FlowCollector<List<EpubPageVO>?>,
    ) {
        flow.collect(
            PageListMapCollector(
                collector = collector,
            ),
        )
    }
}
