/*
 * Handles each new page index in two ordered steps. First it updates the title text on the main
 * thread and waits for that update to finish. Then it notifies the fragment callback, if one is
 * set.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import app.util.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector

/**
 * 接收新的 pageIndex，先切换到主线程通过 PageTextUpdater 刷新显示文本，再调用回调通知页码改变。
 */
class PageIndexSink(private val fragment: Epub3WebViewFragment) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        AppUtils.suspendWithContext(Dispatchers.Main) { PageTextUpdater(fragment, value)() }
        fragment.callback?.onPageChanged(value)
    }
}
