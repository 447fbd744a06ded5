/*
 * Forwards audio player fragment events to the viewer's view model: playback changes set
 * isAudioPlaying in uiState, and closing the player calls stopMedia.
 */
package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import kotlinx.coroutines.flow.update
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_audio_player.EpubAudioPlayerFragment

class AudioPlayerCallbacks(
    private val activity: Epub3ViewerActivity
) : EpubAudioPlayerFragment.PlaybackListener {
    override fun onPlayingChanged(isPlaying: Boolean) {
        activity.viewModel.uiState.update { it.copy(isAudioPlaying = isPlaying) }
    }
    override fun onClose() {
        activity.viewModel.stopMedia()
    }
}
