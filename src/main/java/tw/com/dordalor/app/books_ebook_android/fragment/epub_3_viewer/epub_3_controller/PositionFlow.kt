/*
 * Exposes the nullable position of a ControllerState flow as a Flow<Int?>. It behaves like mapping
 * each state to that field.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_controller

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_controller.Epub3ControllerViewModel.ControllerState

class PositionFlow(private val source: Flow<ControllerState>) : Flow<Int?>
{
    /**
     * This is a cold collect that re-collects source on every call, so two collectors mean two
     * subscriptions.
     */
    override suspend fun collect(collector: FlowCollector<Int?>)
    {
        source.collect(
            PositionCollector(
                collector = collector
            )
        )
    }
}
