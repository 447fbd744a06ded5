/*
 * Applies a display info value to the controller screen: the slider's enabled state, range and
 * position, the page-range text, and the thumbnail adapter's stored info. A null value disables
 * the slider, sets it to 0 on a 0..1 range and clears minText.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_controller

import kotlinx.coroutines.flow.FlowCollector
import tw.com.dordalor.app.books_ebook_android.R
import tw.com.dordalor.app.books_ebook_android.model.EpubDisplayInfoVO

internal class DisplayInfoSink(
    private val fragment: Epub3ControllerFragment,
) : FlowCollector<EpubDisplayInfoVO?> {
    override suspend fun emit(
        value: EpubDisplayInfoVO?,
    ) {
        val info: EpubDisplayInfoVO? = value

        fragment.binding!!.apply {

            // The slider is enabled only when the end index is above 1, so an endPageIndex of 1,
            // or a null info, gives false.
            val isEnableSlider: Boolean = info?.run {
                endPageIndex > 1
            } ?: false

            valueSlider.isEnabled = isEnableSlider

            val valueFloat: Float = info?.run {
                endPageIndex.toFloat()
            } ?: -1f

            if (valueFloat < 1f) {

                valueSlider.valueTo = 1f

                // -1 marks a null info and gives position 0. Any other value below 1, such as an
                // endPageIndex of 0, pins the position at 1.
                valueSlider.value = when (valueFloat) {
                    -1f -> 0f
                    else -> 1f
                }
            } else {

                valueSlider.valueTo = valueFloat

                // The position is clamped to the range end. A startPageIndex of 12 with an
                // endPageIndex of 10 gives 10, while 3 stays 3.
                valueSlider.value = info?.startPageIndex?.toFloat()?.run {
                    if (this > valueSlider.valueTo) valueSlider.valueTo else this
                } ?: 0f
            }

            minText.text = info?.run {
                val totalPage = lastPage
                val startPage = startPage
                val endPage = endPage

                // The two-value format is used when the range ends on page 1 or on its own start
                // page.
                if (
                    endPage == 1 ||
                    endPage == startPage
                ) {
                    fragment.getString(
                        R.string.name_1_name_2,
                        startPage,
                        totalPage,
                    )
                } else {
                    fragment.getString(
                        R.string.name1_name2_name3,
                        startPage,
                        endPage,
                        totalPage,
                    )
                }
            }
        }

        with(fragment.thumbnailAdapter!!) {
            // Only a changed value triggers a rebind of every item, with the payload string passed
            // to the item holders.
            if (displayInfo != info) {
                displayInfo = info
                notifyItemRangeChanged(
                    0,
                    itemCount,
                    "Epub3ControllerThumbnailAdapter.PAYLOAD_EPUB_DISPLAY_VO",
                )
            }
        }
    }
}
