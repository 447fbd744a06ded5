package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_controller

import androidx.core.view.isVisible
import kotlinx.coroutines.flow.FlowCollector

internal class LoadingTextSink(
    private val fragment: Epub3ControllerFragment,
) : FlowCollector<String?> {
    override suspend fun emit(
        value: String?,
    ) {
        val loadingText: String? = value

        // The two views always swap: null shows titleText and hides maxText. Any text hides
        // the loader and shows the text in maxText.
        fragment.binding!!.titleText.apply {
            isVisible = null == loadingText
        }

        fragment.binding!!.maxText.apply {
            isVisible = null != loadingText
            text = loadingText
        }
    }
}
