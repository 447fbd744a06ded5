/*
 * Starts one collector per piece of controller state, each updating the fragment's views, all as
 * children of the caller's coroutine scope, so cancelling that scope stops them together.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_controller

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class ViewCreatedCoroutine(
    private val fragment: Epub3ControllerFragment
) {
    /**
     * Returns right after launching; it does not wait for any collector to finish.
     */
    suspend operator fun CoroutineScope.invoke() {
        // Launches without a dispatcher inherit the receiver scope's dispatcher; the others run on
        // Main because they touch views.
        launch(block = PageCountCollectLambda(fragment))
        launch(Dispatchers.Main) { observeTitle(fragment) }
        launch(Dispatchers.Main) { observeLeftButton(fragment) }
        launch(Dispatchers.Main) { observeRtl(fragment) }
        launch(Dispatchers.Main, block = ThumbnailToggleObserver(fragment))
        launch(Dispatchers.Main, block= EnabledObserver(fragment))
        launch(block = ThumbnailObserver(fragment))
        // distinctUntilChanged drops state emissions where enabled is unchanged, so the button is
        // set only on real changes.
        launch(Dispatchers.Main, block = {
            fragment.viewModel.uiState
                .map { it.enabled }
                .distinctUntilChanged()
                .collect { enabled ->
                    fragment.binding!!.centerButton.isEnabled = enabled
                }
        })
        launch(Dispatchers.Main, block = {
            fragment.viewModel.uiState
                .map { it.visible }
                .distinctUntilChanged()
                .collect { visible ->
                    val component = fragment.binding!!.centerButton
                    // Clickability follows visibility, so the hidden button cannot take taps.
                    component.isClickable = visible
                    // INVISIBLE keeps the button's layout space, so surrounding views do not shift
                    // when it hides.
                    component.visibility = if (visible) View.VISIBLE else View.INVISIBLE
                }
        })
        launch(Dispatchers.Main, block = PageIndexCollectLambda(fragment))
        launch(Dispatchers.Main, block = DisplayInfoLambda(fragment))
        launch(Dispatchers.Main, block = PageListLambda(fragment))
        launch(Dispatchers.Main) { observePosition(fragment) }
    }
}
