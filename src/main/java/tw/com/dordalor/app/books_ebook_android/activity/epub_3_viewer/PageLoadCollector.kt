/*
 * Forwards the CFI of each emitted page to the view model as a TTS-driven navigation.
 */
package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import kotlinx.coroutines.flow.FlowCollector
import tw.com.dordalor.app.books_ebook_android.model.EpubPageVO

/** 收集頁面 Flow，取得 CFI 後交由 viewModel 載入 */
class PageLoadCollector(
    private val activity: Epub3ViewerActivity,
) : FlowCollector<EpubPageVO?> {
    override suspend fun emit(value: EpubPageVO?) {
        // A null page or a page with no CFI is skipped without error, so collection goes on with
        // the next emission.
        val page = value ?: return
        val cfi = page.cfi ?: return
        activity.viewModel.goToCfi(cfi, isByTts = true)
    }
}
