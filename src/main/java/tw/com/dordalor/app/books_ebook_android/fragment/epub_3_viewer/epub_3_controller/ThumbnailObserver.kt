/*
 * Reacts to changes in the ui state's thumbnailsExist flag by showing or hiding the right button,
 * and on a true value checks the current book's first thumbnail file. The result is sent back to
 * the view model as a ThumbnailVisibilityAction. For each new value the button is updated on the
 * main thread before the disk check, and the action is appended to any actions already queued.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_controller

import android.view.View
import java.io.File
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_controller.Epub3ControllerViewModel.ControllerState as UiState

internal class ThumbnailObserver(
    private val fragment: Epub3ControllerFragment,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = observe()

    suspend fun observe() {
        val viewModel = fragment.viewModel
        viewModel.uiState
            .map { it.thumbnailsExist }
            .distinctUntilChanged()
            .collect { viewerPageChanged ->
                withContext(Dispatchers.Main) {
                    val rightButton = fragment.binding!!.rightButton
                    rightButton.isClickable = viewerPageChanged
                    // INVISIBLE rather than GONE keeps the button's space in the layout.
                    rightButton.visibility = if (viewerPageChanged) View.VISIBLE else View.INVISIBLE
                }

                // A false flag queues no action; only a true one leads to the file lookup.
                if (viewerPageChanged) {
                    val book = viewModel.currentBook()
                    // The first thumbnail file shows whether thumbnails are available
                    val thumbnailFile = File(
                        File(viewModel.bookFiles.getFile(book.bookId), "THUMBNAIL"),
                        "thumbnail"
                            + String.format(Locale.TAIWAN, "%04d.jpg", 1)
                    )
                    // With format %04d, page 1 becomes 0001, so the file checked is the book
                    // directory's THUMBNAIL/thumbnail0001.jpg.
                    val contained = thumbnailFile.exists()

                    // update reruns the lambda if the state changes at the same time, so the
                    // action is added to the latest list.
                    viewModel.state.update {
                        it.copy(
                            actions = if (contained) {
                                it.actions + UiState.ViewAction.ThumbnailVisibilityAction(true)
                            } else {
                                it.actions + UiState.ViewAction.ThumbnailVisibilityAction(false)
                            },
                        )
                    }
                }
            }
    }
}
