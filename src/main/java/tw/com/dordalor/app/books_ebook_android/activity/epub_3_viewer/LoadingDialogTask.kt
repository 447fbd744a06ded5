/*
 * Maps view model state to isPreparingMedia and drops consecutive repeats, so each change shows or
 * dismisses the loading dialog.
 */
package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun LoadingDialogTask(activity: Epub3ViewerActivity) {
    activity.viewModel
        .uiState
        .run(::LoadingFlagFlow)
        .distinctUntilChanged()
        .collect(LoadingDialogCollector(activity))
}
