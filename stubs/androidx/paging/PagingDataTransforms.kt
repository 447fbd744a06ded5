// Stand-in for AndroidX Paging 3 (androidx.paging:paging-common/paging-runtime, not served here): written from its callers, not the library.
@file:JvmName("PagingDataTransforms")

package androidx.paging

import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext

/** The same paged list with every item passed through {@code transform}. */
fun <T : Any, R : Any> PagingData<T>.map(transform: suspend (T) -> R): PagingData<R> {
    val upstream = loader
    return PagingData(object : PageLoader<R> {
        override val prefetchDistance: Int
            get() = upstream.prefetchDistance

        override suspend fun refresh() = convert(upstream.refresh())

        override suspend fun append(key: Any) = convert(upstream.append(key))

        override fun invalidate() = upstream.invalidate()

        private suspend fun convert(page: LoadedPage<T>) = LoadedPage(page.items.map { transform(it) }, page.nextKey)
    })
}

/** The same paged list with every item passed through {@code transform} on {@code executor}. */
fun <T : Any, R : Any> PagingData<T>.map(executor: java.util.concurrent.Executor, transform: (T) -> R): PagingData<R> =
    map { item -> withContext(executor.asCoroutineDispatcher()) { transform(item) } }
