/*
 * Saves page list info for the current book through the repository, then marks page text as loaded
 * only when the caller reports a change and the save succeeded.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import kotlinx.coroutines.flow.update

internal suspend fun setPageListInfo(
    title: String?,
    href: String?,
    viewModel: Epub3WebViewViewModel,
    reflow: Boolean,
    chapterId: String?,
    pageList: List<String>,
    hasChanged: Boolean
) {
    // A missing title or href skips both the save and the state update.
    if (title == null || href == null)
        return

    val success = viewModel.pageListRepository.setPageListInfo(
        bookId = viewModel.book.id,
        title = title,
        reflow = reflow,
        href = href,
        resourceId = chapterId,
        pageList = pageList
    ).isSuccess

    viewModel.uiStateFlow.update { it.copy(isPageTextLoaded = hasChanged && success) }
}
