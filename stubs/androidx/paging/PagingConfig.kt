// Stand-in for AndroidX Paging 3 (androidx.paging:paging-common/paging-runtime, not served here): written from its callers, not the library.
package androidx.paging

/** How many items a page holds, and how many the first load takes. */
class PagingConfig @JvmOverloads constructor(
    @JvmField val pageSize: Int,
    @JvmField val prefetchDistance: Int = pageSize,
    @JvmField val enablePlaceholders: Boolean = true,
    @JvmField val initialLoadSize: Int = pageSize * 3,
    @JvmField val maxSize: Int = Int.MAX_VALUE
)
