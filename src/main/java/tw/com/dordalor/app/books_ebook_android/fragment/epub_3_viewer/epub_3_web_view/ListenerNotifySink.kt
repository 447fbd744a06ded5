package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import app.util.ReadingDirection as ImageBindingBase
import kotlinx.coroutines.flow.FlowCollector

class ListenerNotifySink(
    private val fragment: Epub3WebViewFragment
) : FlowCollector<ImageBindingBase?> {

    override suspend fun emit(value: ImageBindingBase?) {
        // Null is skipped, yet passes deduplication: A, null, A notifies A twice.
        value?.let {
            fragment.callback?.onDirectionChanged(it)
        }
    }
}
