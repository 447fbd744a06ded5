/*
 * Keeps the right button's enabled state matched to the view model's rightButtonEnabled flag,
 * collecting the ui state until the calling coroutine is cancelled.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_controller

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal class EnabledObserver(
    private val fragment: Epub3ControllerFragment,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = observe()

    suspend fun observe() {
        val viewModel = fragment.viewModel
        // distinctUntilChanged lets repeated states with the same flag pass without setting the
        // button again.
        viewModel.uiState
            .map { it.rightButtonEnabled }
            .distinctUntilChanged()
            .collect { rightButtonEnabled ->
                val rightButton = fragment.binding!!.rightButton
                rightButton.isEnabled = rightButtonEnabled
            }
    }
}
