/*
 * Copies each new page list state into the controller fragment's view model. It recomputes
 * previousCfi in the same atomic update, so both fields change together.
 */
package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import tw.com.dordalor.app.books_ebook_android.model.EpubPageListStateVO

// 頁面列表狀態 Collector 委派物件
class PageListStateCollector(private val activity: Epub3ViewerActivity) : FlowCollector<EpubPageListStateVO?> {
    override suspend fun emit(value: EpubPageListStateVO?) {
        val controllerViewModel = activity.controllerFragment.viewModel
        // 將 ViewModel 狀態同步到 ControllerFragment
        controllerViewModel.state.update { currentState ->
            val currentControllerState = controllerViewModel.stateFlow.value
            val pageListState = currentControllerState.pageListState
            
            // 更新 CFI
            val newCfi = if (pageListState != null && value != null && pageListState.isPageTextLoaded) {
                val displayInfo = pageListState
                val pageIndex = pageListState.displayInfo.startPageIndex
                // If startPageIndex is 3 and the list has 3 pages, getOrNull gives null and the
                // older previousCfi is kept.
                displayInfo.pageList.getOrNull(pageIndex)?.cfi
                    ?: controllerViewModel.stateFlow.value.previousCfi
            } else {
                null
            }
            
            currentState.copy(
                pageListState = value,
                previousCfi = newCfi
            )
        }
    }
}
