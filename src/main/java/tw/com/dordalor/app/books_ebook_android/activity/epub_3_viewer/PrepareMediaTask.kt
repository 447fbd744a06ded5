/*
 * Maps view model state to isMediaToolbarVisible, drops consecutive repeats, and passes each
 * change to a PrepareMediaCollector.
 */
package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun PrepareMediaTask(activity: Epub3ViewerActivity) {
    activity.viewModel
        .uiState
        .run(::PrepareFlagFlow)
        .distinctUntilChanged()
        .collect(PrepareMediaCollector(activity))
}
