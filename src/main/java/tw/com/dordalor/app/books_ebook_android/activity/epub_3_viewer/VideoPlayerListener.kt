/*
 * Mirrors the video player's active state into the UI state, and hands a stop request to the view
 * model's stopMedia.
 */
package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import kotlinx.coroutines.flow.update
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_video_player.EpubVideoPlayerFragment

class VideoPlayerListener(
    private val activity: Epub3ViewerActivity
) : EpubVideoPlayerFragment.ControlsListener {

    override fun onActiveChanged(isActive: Boolean) {
        // Only isVideoViewActive changes, and every other field keeps its value.
        activity.viewModel.uiState.update { it.copy(isVideoViewActive = isActive) }
    }

    override fun onStop() {
        activity.viewModel.stopMedia()
    }
}
