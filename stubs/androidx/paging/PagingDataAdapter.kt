// Stand-in for AndroidX Paging 3 (androidx.paging:paging-runtime, not served here): written from its callers, not the library.
package androidx.paging

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * A RecyclerView adapter over a {@link PagingData}: it shows the first page, loads the next page
 * when an item near the end is bound, and tells of its load states.
 */
abstract class PagingDataAdapter<T : Any, VH : RecyclerView.ViewHolder>(
    private val diffCallback: DiffUtil.ItemCallback<T>
) : RecyclerView.Adapter<VH>() {
    private var items: List<T> = emptyList()
    private var loader: PageLoader<T>? = null
    private var nextKey: Any? = null
    private var appendRequests: Channel<Unit>? = null
    private var appending = false
    private var generation = 0
    private val listeners = CopyOnWriteArrayList<(CombinedLoadStates) -> Unit>()
    private val states = MutableStateFlow(
        CombinedLoadStates(LoadState.NotLoading(false), LoadState.NotLoading(false), LoadState.NotLoading(false))
    )

    /** The load states; the refresh state is that of the first page. */
    val loadStateFlow: StateFlow<CombinedLoadStates> = states

    /** Shows {@code pagingData} while the lifecycle lives. */
    fun submitData(lifecycle: Lifecycle, pagingData: PagingData<T>) {
        lifecycle.coroutineScope.launch { submitData(pagingData) }
    }

    /**
     * Shows {@code pagingData}: loads its first page, then loads later pages as they are needed,
     * until another one is submitted.
     */
    suspend fun submitData(pagingData: PagingData<T>) {
        val myGeneration = ++generation
        appendRequests?.close()
        val requests = Channel<Unit>(Channel.CONFLATED)
        appendRequests = requests
        loader = pagingData.loader
        appending = false
        setStates(LoadState.Loading, LoadState.NotLoading(false))
        val first = try {
            pagingData.loader.refresh()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            if (myGeneration == generation) setStates(LoadState.Error(e), LoadState.NotLoading(false))
            return
        }
        if (myGeneration != generation) return
        replaceItems(first.items)
        nextKey = first.nextKey
        setStates(LoadState.NotLoading(nextKey == null), LoadState.NotLoading(nextKey == null))
        for (request in requests) {
            if (myGeneration != generation) break
            val key = nextKey ?: continue
            setStates(states.value.refresh, LoadState.Loading)
            try {
                val page = pagingData.loader.append(key)
                if (myGeneration != generation) break
                val start = items.size
                items = items + page.items
                nextKey = page.nextKey
                notifyItemRangeInserted(start, page.items.size)
                setStates(states.value.refresh, LoadState.NotLoading(nextKey == null))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                setStates(states.value.refresh, LoadState.Error(e))
            } finally {
                appending = false
            }
        }
    }

    private fun replaceItems(newItems: List<T>) {
        val oldItems = items
        val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldItems.size
            override fun getNewListSize() = newItems.size
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                diffCallback.areItemsTheSame(oldItems[oldItemPosition], newItems[newItemPosition])
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                diffCallback.areContentsTheSame(oldItems[oldItemPosition], newItems[newItemPosition])
            override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int) =
                diffCallback.getChangePayload(oldItems[oldItemPosition], newItems[newItemPosition])
        })
        items = newItems
        result.dispatchUpdatesTo(this)
    }

    private fun setStates(refresh: LoadState, append: LoadState) {
        val combined = CombinedLoadStates(refresh, LoadState.NotLoading(true), append)
        if (combined != states.value) {
            states.value = combined
            listeners.forEach { it(combined) }
        }
    }

    /** The item at {@code position}; near the end, this asks for the next page. */
    protected fun getItem(position: Int): T? {
        val prefetch = loader?.prefetchDistance ?: 0
        if (nextKey != null && !appending && position >= items.size - 1 - prefetch) {
            appending = true
            appendRequests?.trySend(Unit)
        }
        return items.getOrNull(position)
    }

    /** The item at {@code index}, without loading more. */
    fun peek(index: Int): T? = items.getOrNull(index)

    override fun getItemCount(): Int = items.size

    /** Reloads from a new source (the current one is invalidated). */
    fun refresh() {
        loader?.invalidate()
    }

    /** Tries a failed page load again. */
    fun retry() {
        if (states.value.append is LoadState.Error && nextKey != null) {
            appending = true
            appendRequests?.trySend(Unit)
        }
    }

    fun addLoadStateListener(listener: (CombinedLoadStates) -> Unit) {
        listeners.add(listener)
        listener(states.value)
    }

    fun removeLoadStateListener(listener: (CombinedLoadStates) -> Unit) {
        listeners.remove(listener)
    }
}
