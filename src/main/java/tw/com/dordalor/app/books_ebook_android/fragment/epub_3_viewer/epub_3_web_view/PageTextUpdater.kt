/*
 * Formats the page index with the epub_page_number string resource and writes it into titleView.
 * Call it on the main thread, and it throws if the fragment's binding is null.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import tw.com.dordalor.app.books_ebook_android.R

/**
 * 用字符串资源格式化 pageIndex 并写入 titleView。
 */
class PageTextUpdater(private val fragment: Epub3WebViewFragment, private val pageIndex: Int) {
    operator fun invoke() {
        fragment.binding!!.titleView.text = fragment.getString(R.string.epub_page_number, pageIndex)
    }
}
