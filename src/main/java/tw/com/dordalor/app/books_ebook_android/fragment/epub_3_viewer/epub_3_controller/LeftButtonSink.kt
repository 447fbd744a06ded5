/*
 * Writes each received Boolean into the enabled state of the fragment's left button.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_controller

import kotlinx.coroutines.flow.FlowCollector

class LeftButtonSink(private val fragment: Epub3ControllerFragment) : FlowCollector<Boolean>
{
    override suspend fun emit(value: Boolean)
    {
        // binding must be non-null whenever a value arrives, or !! throws.
        fragment.binding!!.leftButton.isEnabled = value
    }
}
