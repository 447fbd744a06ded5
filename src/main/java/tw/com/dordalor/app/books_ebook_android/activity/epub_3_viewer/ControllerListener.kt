/*
 * Relays the controller fragment's events into the activity's view model. A selected page rewrites
 * the shared UI state itself, while the other events go through view-model methods.
 */
package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import kotlinx.coroutines.flow.update
import tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer.Epub3ViewerActivityViewModel.State.Action.GoToCfi as CfiItem
import tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer.Epub3ViewerActivityViewModel.State.Action.StopTts as TtsOff
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_controller.Epub3ControllerFragment
import tw.com.dordalor.app.books_ebook_android.model.EpubPageVO

class ControllerListener(
    private val activity: Epub3ViewerActivity
) : Epub3ControllerFragment.Epub3ControllerListener {

    override fun onSpeechText(cfi: String) {
        activity.viewModel.goToCfi(cfi, false)
    }

    override fun onPageSelected(selectedPage: EpubPageVO) {
        // One update appends the jump and then the TTS stop, and sets the cfi, toolbar and TTS
        // flags at the same time, so the state never holds the actions without the matching flags.
        activity.viewModel.uiState.update {
            it.copy(
                actions = it.actions + CfiItem(selectedPage.cfi, false) + TtsOff,
                cfi = selectedPage.cfi,
                isToolbarVisible = false,
                isTTSActive = false
            )
        }
    }

    override fun onPlayingChanged(playing: Boolean) {
        activity.viewModel.setTtsActive(playing)
    }
}
