/*
 * Moves the fragment's item list to each non-null position it receives. It first calls
 * scrollToPosition, then posts a ScrollToViewRunnable for the same position to the list.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_controller

import app.epub.controller.ScrollToViewRunnable
import kotlinx.coroutines.flow.FlowCollector

class ScrollPositionSink(private val fragment: Epub3ControllerFragment)
    : FlowCollector<Int?>
{
    override suspend fun emit(value: Int?)
    {
        // A null position does nothing. For 7, the list gets scrollToPosition(7) and a runnable
        // built with 7. binding must be non-null here.
        value?.let { position ->
            fragment.binding!!.itemList.scrollToPosition(position)
            // Posted to the list's message queue, so it runs later, after scrollToPosition has returned.
            fragment.binding!!.itemList.post(
                ScrollToViewRunnable(
                    fragment.binding!!.itemList,
                    position,
                    fragment
                )
            )
        }
    }
}
