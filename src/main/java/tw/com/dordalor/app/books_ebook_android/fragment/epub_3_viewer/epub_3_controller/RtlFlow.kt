/*
 * Exposes the isRtl flag of a ControllerState flow as a Flow<Boolean>. It behaves like mapping
 * each state to that flag.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_controller

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_controller.Epub3ControllerViewModel.ControllerState

class RtlFlow(private val source: Flow<ControllerState>) : Flow<Boolean>
{
    /**
     * Each call starts a new collection of source. It suspends until source completes or the
     * calling coroutine is cancelled.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>)
    {
        source.collect(
            RtlCollector(
                collector = collector
            )
        )
    }
}
