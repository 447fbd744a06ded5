/*
 * Exposes the nullable title of a ControllerState flow as a Flow<String?>. It behaves like mapping
 * each state to that field.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_controller

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_controller.Epub3ControllerViewModel.ControllerState

class TitleFlow(private val source: Flow<ControllerState>) : Flow<String?>
{
    /**
     * This is a cold collect. Every call re-collects source and returns only when source completes
     * or the caller is cancelled.
     */
    override suspend fun collect(collector: FlowCollector<String?>)
    {
        source.collect(
            TitleCollector(
                collector = collector
            )
        )
    }
}
