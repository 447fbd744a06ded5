/*
 * Receives the pageListProgress values. A null value is dropped, and a non-null one reaches the
 * fragment's callback only when a callback is set.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import kotlinx.coroutines.flow.FlowCollector

/**
 * 将非空的 remapProgress 转发给 fragment 的回调。
 */
class IntegerSink(private val fragment: Epub3WebViewFragment) : FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        value?.let { fragment.callback?.onRemapProgress(it) }
    }
}
