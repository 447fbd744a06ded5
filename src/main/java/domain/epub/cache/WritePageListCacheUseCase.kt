package domain.epub.cache

import localdata.LocalBookDataClearer

/**
 * The page-list cache writer over the EPUB cache repository (WritePageListCacheContinuation names
 * it); the view model factories hand it to the EPUB 3 page view, which caches its page lists here.
 */
class WritePageListCacheUseCase(
    val pageListWriter: LocalBookDataClearer,
) {
    /**
     * Caches the page list that the EPUB 3 page worked out for one bridge version (title) and page
     * key (href), in one orientation (reflow: landscape), with its text (resourceId) and the
     * pages' texts (pageList), where ReadPageListStrUseCase reads it back.
     */
    suspend fun setPageListInfo(
        bookId: String,
        title: String,
        reflow: Boolean,
        href: String,
        resourceId: String?,
        pageList: List<String>,
    ): Result<Unit> = pageListWriter.writePageList(bookId, title, reflow, href, resourceId ?: "", pageList)
}
