package timer

import android.os.CountDownTimer
import tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer.Epub3ViewerActivityViewModel

/**
 * The timer that the EPUB 3 reader starts when it shows the page-direction tips: when it runs out,
 * the tips are hidden again.
 */
class TtsCountDownTimer(
    private val viewModel: Epub3ViewerActivityViewModel
) : CountDownTimer(3000L, 1000L) {

    override fun onTick(millisUntilFinished: Long) = Unit

    override fun onFinish() {
        viewModel.hidePageDirectionTips()
    }
}
