/*
 * Turns each load-status value into a callback event: READY calls the fragment callback's
 * onBookReady, BUSY calls onScrollStart, and IDLE does nothing. After any value, even when the
 * callback is null, the collector writes IDLE back into the view model's mutable state, so every
 * status is handled once.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class LoadStateCollector(
    private val fragment: Epub3WebViewFragment
): FlowCollector<Epub3WebViewViewModel.State.LoadStatus> {
    override suspend fun emit(value: Epub3WebViewViewModel.State.LoadStatus) {
        when (value) {
            Epub3WebViewViewModel.State.LoadStatus.IDLE -> Unit
            Epub3WebViewViewModel.State.LoadStatus.READY -> {
                fragment.callback?.onBookReady()
            }
            Epub3WebViewViewModel.State.LoadStatus.BUSY -> {
                fragment.callback?.onScrollStart()
            }
        }
        // Consume the event by resetting the status to idle.
        fragment
            .viewModel
            .mutableUiState
            .update {
                // Going back to IDLE lets a later READY or BUSY differ from the last value, so it
                // passes the distinctUntilChanged filter in LoadStateCoroutine.
                it.copy(loadStatus = Epub3WebViewViewModel.State.LoadStatus.IDLE)
            }
    }
}
