package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import kotlinx.coroutines.flow.distinctUntilChanged

/** Collects distinct current notes from the UI state and updates the note icon. */
internal suspend fun observeNoteIcons(fragment: Epub3WebViewFragment) {
    // Equal consecutive notes are skipped, so onNoteChanged fires only on change.
    NoteIconFlowMapper(fragment.viewModel.uiState)
        .distinctUntilChanged()
        .collect(NoteIconSink(fragment))
}
