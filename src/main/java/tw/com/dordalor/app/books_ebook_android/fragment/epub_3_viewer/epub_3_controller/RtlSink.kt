/*
 * Turns the RTL flag into a View layout direction and applies it to the item list and the value
 * slider.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_controller

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

class RtlSink(private val fragment: Epub3ControllerFragment)
    : FlowCollector<Boolean>
{
    override suspend fun emit(value: Boolean)
    {
        // true gives LAYOUT_DIRECTION_RTL and false gives LAYOUT_DIRECTION_LTR. Both views always
        // receive the same direction.
        val direction = if (value) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR

        fragment.binding!!.itemList.layoutDirection = direction
        fragment.binding!!.valueSlider.layoutDirection = direction
    }
}
