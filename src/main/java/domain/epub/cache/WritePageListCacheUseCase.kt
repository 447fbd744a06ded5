package domain.epub.cache

import localdata.LocalBookDataClearer

/**
 * The page-list cache writer over the EPUB cache repository (WritePageListCacheContinuation names
 * it); the view model factories hand it to the EPUB 3 page view, which only holds it.
 */
class WritePageListCacheUseCase(
    val pageListWriter: LocalBookDataClearer,
)
