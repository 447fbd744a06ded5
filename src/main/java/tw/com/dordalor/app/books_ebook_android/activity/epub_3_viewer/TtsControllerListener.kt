/*
 * Maps the TTS controller's events onto the view model. Play-state changes become queued actions,
 * and a dismiss request turns TTS off.
 */
package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import kotlinx.coroutines.flow.update
import tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer.Epub3ViewerActivityViewModel.State.Action.TtsPause as TtsOff
import tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer.Epub3ViewerActivityViewModel.State.Action.StartTts as TtsOn
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_tts_controller.EpubTTSControllerFragment

class TtsControllerListener(
    private val activity: Epub3ViewerActivity
) : EpubTTSControllerFragment.Listener {

    override fun onPlayingChanged(isPlayWhenReady: Boolean) {
        activity.viewModel.uiState.update {
            it.copy(
                actions = it.actions + (if (isPlayWhenReady) TtsOn else TtsOff)
            )
        }
    }

    override fun onDismissRequested() {
        activity.viewModel.setTtsActive(false)
    }
}
