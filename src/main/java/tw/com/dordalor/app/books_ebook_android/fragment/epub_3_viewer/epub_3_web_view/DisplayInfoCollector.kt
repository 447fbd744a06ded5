package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import kotlinx.coroutines.flow.distinctUntilChanged

/** Collects distinct page display info from the UI state and updates the subtitle. */
internal suspend fun observeDisplayInfo(fragment: Epub3WebViewFragment) {
    // Changes elsewhere in the state are dropped here, so the subtitle updates only on change.
    DisplayInfoFlowMapper(fragment.viewModel.uiState)
        .distinctUntilChanged()
        .collect(DisplayInfoSink(fragment))
}
