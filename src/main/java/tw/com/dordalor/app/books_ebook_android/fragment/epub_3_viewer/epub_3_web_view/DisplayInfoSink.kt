/*
 * Formats page display info into the subtitle text, choosing a single-page or page-range string
 * resource; null info clears the text.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import kotlinx.coroutines.flow.FlowCollector
import tw.com.dordalor.app.books_ebook_android.R
import tw.com.dordalor.app.books_ebook_android.model.EpubDisplayInfoVO

/** Shows the displayed page or page range in the subtitle view. */
internal class DisplayInfoSink(
    private val fragment: Epub3WebViewFragment,
) : FlowCollector<EpubDisplayInfoVO?> {
    override suspend fun emit(value: EpubDisplayInfoVO?) {
        val binding = fragment.binding!!
        val subtitle = value?.let {
            val startPage = it.startPage
            val endPage = it.endPage
            val lastPage = it.lastPage
            // For a one-page spread with startPage 5, endPage 5 and lastPage 200, the single
            // format gets 5 and 200; if endPage is 6 instead, the range format gets 5, 6 and 200.
            if (endPage == 1 || endPage == startPage) {
                fragment.getString(R.string.format_readerReadingTimeSingle, startPage, lastPage)
            } else {
                fragment.getString(R.string.format_readerReadingTimeRange, startPage, endPage, lastPage)
            }
        }
        binding.subtitleView.text = subtitle
    }
}
