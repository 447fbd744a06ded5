/*
 * Maps view model state to the tips flag and drops consecutive repeats, so the fragment changes
 * only when the flag changes.
 */
package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun ContentFragmentTask(activity: Epub3ViewerActivity) {
    activity.viewModel
        .uiState
        .run(::ContentFlagFlow)
        .distinctUntilChanged()
        .collect(ContentFragmentCollector(activity))
}
