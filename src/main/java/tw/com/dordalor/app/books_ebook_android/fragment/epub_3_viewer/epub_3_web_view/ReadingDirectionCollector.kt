/*
 * Converts each right-to-left flag into a ReadingDirection and sends it to the view model without
 * animation: true gives RIGHT_TO_LEFT, and false gives LEFT_TO_RIGHT.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import app.util.ReadingDirection
import kotlinx.coroutines.flow.FlowCollector

class ReadingDirectionCollector(private val fragment: Epub3WebViewFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        with(fragment) {
            viewModel.updateDirection(
                if (value)
                    ReadingDirection.RIGHT_TO_LEFT
                else
                    ReadingDirection.LEFT_TO_RIGHT,
                useAnimation = false
            )
        }
    }
}
