/*
 * Maps the view model's UI state through ActionMappingFlow, drops consecutive equal results, and
 * hands the rest to ActionCollector. It suspends while the state flow keeps emitting.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * 收集 ViewModel 的 UI 状态流并分发给 ActionCollector 处理。
 */
class ModelFlowCollector(private val fragment: Epub3WebViewFragment) {
    suspend operator fun invoke() {
        ActionMappingFlow(fragment.viewModel.uiState).distinctUntilChanged().collect(ActionCollector(fragment))
    }
}
