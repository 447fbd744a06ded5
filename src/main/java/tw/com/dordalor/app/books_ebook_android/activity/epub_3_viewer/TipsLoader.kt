/*
 * Sends each distinct book from the view model's state to TipsControllerCollector. load suspends
 * until uiState completes.
 */
package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import kotlinx.coroutines.flow.distinctUntilChanged

// 提示 Flow 載入器
class TipsLoader(private val activity: Epub3ViewerActivity) {
    
    suspend fun load() {
        Epub3ViewerActivity.DEFAULT_INDEX
        
        TipsFlow(activity.viewModel.uiState).distinctUntilChanged()
            .collect(TipsControllerCollector(activity))
    }
}
