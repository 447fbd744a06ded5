/*
 * Maps each ControllerState to its nullable title and passes it on, null included. It is the
 * per-value step used by TitleFlow.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_controller

import kotlinx.coroutines.flow.FlowCollector
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_controller.Epub3ControllerViewModel.ControllerState

class TitleCollector(private val collector: FlowCollector<String?>)
    : FlowCollector<ControllerState>
{
    override suspend fun emit(value: ControllerState)
    {
        collector.emit(value.title)
    }
}
