package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_controller

import kotlinx.coroutines.flow.FlowCollector
import tw.com.dordalor.app.books_ebook_android.R

internal class PageCountSink(
    private val fragment: Epub3ControllerFragment,
) : FlowCollector<Int> {
    override suspend fun emit(
        value: Int,
    ) {
        // Formats the index with name_idx into titleText. Throws if binding is null, so emit
        // only while the view exists.
        fragment.binding!!.titleText.text = fragment.getString(
            R.string.name_idx,
            value,
        )
    }
}
