/*
 * Applies the ui state's thumbnailToggled flag to the right button's checked state and to the item
 * list's visibility, acting only when the flag changes.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_controller

import android.view.View
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal class ThumbnailToggleObserver(
    private val fragment: Epub3ControllerFragment,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = observe()

    suspend fun observe() {
        val viewModel = fragment.viewModel
        viewModel.uiState
            .map { it.thumbnailToggled }
            .distinctUntilChanged()
            .collect { thumbnailToggled ->
                val rightButton = fragment.binding!!.rightButton
                val rightButtonEnabled = rightButton.isEnabled
                // Tag marks the check change as made by code rather than by the user
                rightButton.tag = "Epub3ControllerFragment.TAG_TRIGGERED_BY_CODE"
                // The check is set while the button is enabled, and then the enabled value read
                // before it is put back, so this sync leaves isEnabled unchanged.
                rightButton.isEnabled = true
                rightButton.isChecked = thumbnailToggled
                rightButton.isEnabled = rightButtonEnabled
                // The tag is cleared after the change, so later checks made by the user carry no
                // code marker.
                rightButton.tag = null

                // GONE drops the list from the layout while thumbnails are toggled off.
                fragment.binding!!.itemList.visibility =
                    if (thumbnailToggled) View.VISIBLE else View.GONE
            }
    }
}
