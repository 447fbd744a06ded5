// Stand-in for AndroidX Paging 3 (androidx.paging:paging-common/paging-runtime, not served here): written from its callers, not the library.
package androidx.paging

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

/**
 * Makes the flow of paged lists: each time the current source is invalidated, a new source is made
 * and a new {@link PagingData} is sent, starting at the source's refresh key.
 */
class Pager<Key : Any, Value : Any> @JvmOverloads constructor(
    private val config: PagingConfig,
    private val initialKey: Key? = null,
    private val pagingSourceFactory: () -> PagingSource<Key, Value>
) {
    val flow: Flow<PagingData<Value>> = channelFlow {
        var key = initialKey
        while (true) {
            val source = pagingSourceFactory()
            val invalidated = CompletableDeferred<Unit>()
            source.registerInvalidatedCallback { invalidated.complete(Unit) }
            val loader = SourceLoader(source, config, key)
            send(PagingData(loader))
            invalidated.await()
            key = source.getRefreshKey(PagingState(loader.pages.toList(), null, config, 0))
        }
    }
}
