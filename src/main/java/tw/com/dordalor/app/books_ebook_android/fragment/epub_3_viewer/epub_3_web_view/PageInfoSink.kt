/*
 * Receives pageExtra values. A null value produces no call. A non-null one is unpacked into
 * chapter name, page value, preview text and read percentage for onPageChangedDetail, and the call
 * is skipped when no callback is set.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import kotlinx.coroutines.flow.FlowCollector
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view.Epub3WebViewViewModel.State.PageExtra as PageInfo

/**
 * 将非空的 pageInfo 转发给 fragment 的回调。
 */
class PageInfoSink(private val fragment: Epub3WebViewFragment) : FlowCollector<PageInfo?> {
    override suspend fun emit(value: PageInfo?) {
        value?.let { info ->
            fragment.callback?.onPageChangedDetail(info.chapterName, info.pageValue, info.previewText, info.readPercentage)
        }
    }
}
