// Stand-in for AndroidX Paging 3 (androidx.paging:paging-common/paging-runtime, not served here): written from its callers, not the library.
package androidx.paging

/**
 * One generation of a paged list: it loads its first page and the pages after it on demand
 * (through a {@link PagingDataAdapter}), from a {@link PagingSource} or from a fixed list.
 */
class PagingData<T : Any> internal constructor(internal val loader: PageLoader<T>) {
    companion object {
        @JvmStatic
        fun <T : Any> empty(): PagingData<T> = from(emptyList())

        @JvmStatic
        fun <T : Any> from(data: List<T>): PagingData<T> = PagingData(object : PageLoader<T> {
            override val prefetchDistance = 0
            override suspend fun refresh() = LoadedPage(data, null)
            override suspend fun append(key: Any) = LoadedPage(emptyList<T>(), null)
            override fun invalidate() {}
        })
    }
}

/** Items of one load and the key of the next one (null at the end). */
internal class LoadedPage<T : Any>(val items: List<T>, val nextKey: Any?)

/** Loads the pages of one generation. */
internal interface PageLoader<T : Any> {
    val prefetchDistance: Int
    suspend fun refresh(): LoadedPage<T>
    suspend fun append(key: Any): LoadedPage<T>
    /** Asks for a new generation (the source's data changed). */
    fun invalidate()
}

/** Loads from a PagingSource; an error result is thrown, an invalid one ends the list. */
internal class SourceLoader<Key : Any, Value : Any>(
    val source: PagingSource<Key, Value>,
    val config: PagingConfig,
    private val initialKey: Key?
) : PageLoader<Value> {
    val pages = mutableListOf<PagingSource.LoadResult.Page<Key, Value>>()

    override val prefetchDistance: Int
        get() = config.prefetchDistance

    override suspend fun refresh(): LoadedPage<Value> =
        take(source.load(PagingSource.LoadParams.Refresh(initialKey, config.initialLoadSize, config.enablePlaceholders)))

    @Suppress("UNCHECKED_CAST")
    override suspend fun append(key: Any): LoadedPage<Value> =
        take(source.load(PagingSource.LoadParams.Append(key as Key, config.pageSize, config.enablePlaceholders)))

    private fun take(result: PagingSource.LoadResult<Key, Value>): LoadedPage<Value> = when (result) {
        is PagingSource.LoadResult.Page -> {
            pages.add(result)
            LoadedPage(result.data, result.nextKey)
        }
        is PagingSource.LoadResult.Error -> throw result.throwable
        is PagingSource.LoadResult.Invalid -> {
            source.invalidate()
            LoadedPage(emptyList(), null)
        }
    }

    override fun invalidate() = source.invalidate()
}
