/*
 * Narrows the controller's state stream to its page list's display info, emitting null when there
 * is no page list state. Collecting never completes on its own, because the StateFlow it wraps
 * never finishes.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_controller

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import tw.com.dordalor.app.books_ebook_android.model.EpubDisplayInfoVO

internal class DisplayInfoFlow(
    private val flow: StateFlow<Epub3ControllerViewModel.ControllerState>,
) : Flow<EpubDisplayInfoVO?> {
    override suspend fun collect(
        collector: FlowCollector<EpubDisplayInfoVO?>,
    ) {
        flow.collect(
            DisplayInfoMapCollector(
                collector = collector,
            ),
        )
    }
}
