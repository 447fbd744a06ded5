/*
 * Copies each received book into two fragment view models, the controller's and the page direction
 * tips', replacing only their book field.
 */
package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import tw.com.dordalor.app.books_ebook_android.model.BookVO
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

// 提示 Collector 委派物件
class TipsControllerCollector(private val activity: Epub3ViewerActivity) : FlowCollector<BookVO> {
    /**
     * The two updates are separate atomic steps, so the controller can briefly hold the new book
     * before the tips fragment does.
     */
    override suspend fun emit(value: BookVO) {
        // 更新 ControllerFragment 的書籍資訊
        activity.controllerFragment.viewModel.state.update { currentState ->
            currentState.copy(book = value)
        }
        
        // 更新 PageDirectionTipsFragment 的書籍資訊
        activity.pageDirectionTipsFragment.viewModel.state.update { currentState ->
            currentState.copy(book = value)
        }
    }
}
