/*
 * Applies each TTS state to the viewer: the second button shows pause when isPlayWhenReady is set
 * and play otherwise, the title shows the countdown, and the TTS controller fragment's state
 * receives the same flag.
 */
package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import android.text.format.DateUtils
import androidx.appcompat.content.res.AppCompatResources
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import tw.com.dordalor.app.books_ebook_android.R
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_tts_controller.EpubTTSControllerFragment

internal class TtsTimeCollector(
    private val activity: Epub3ViewerActivity,
) : FlowCollector<Epub3ViewerActivityViewModel.State.TTSState> {
    override suspend fun emit(value: Epub3ViewerActivityViewModel.State.TTSState) {
        val playButtonIcon = AppCompatResources.getDrawable(
            activity,
            if (value.isPlayWhenReady) R.drawable.ic_baseline_pause_24 else R.drawable.ic_baseline_play_arrow_24
        )

        activity.binding.secondButton.icon = playButtonIcon
        // elapsed is in milliseconds, formatElapsedTime takes seconds
        activity.binding.titleText.text = value.countdown?.let {
            DateUtils.formatElapsedTime(activity.textBuilder, it.toLong() / 1000)
        }

        // The controller is looked up by tag; if it is not attached, the icon and label still
        // update, but no flag is synced.
        val controllerFragment = activity.supportFragmentManager
            .findFragmentByTag("Epub3ViewerActivity.EPUB_TTS_CONTROLLER") as EpubTTSControllerFragment?
        if (controllerFragment != null) {
            val viewModel = controllerFragment.viewModel

            viewModel.stateFlow.update {
                it.copy(isPlayWhenReady = value.isPlayWhenReady)
            }
        }
    }
}
