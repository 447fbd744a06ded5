package timer

import android.os.CountDownTimer
import tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer.Epub3ViewerActivityViewModel

/**
 * Hides the page direction tips of the EPUB reader once they have been shown for
 * [TIPS_DURATION_MS]. The view model cancels the running timer before it starts a new one.
 */
class TtsCountDownTimer(
    private val viewModel: Epub3ViewerActivityViewModel
) : CountDownTimer(TIPS_DURATION_MS, TIPS_DURATION_MS) {

    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        viewModel.hidePageDirectionTips()
    }

    companion object {
        private const val TIPS_DURATION_MS = 3000L
    }
}
