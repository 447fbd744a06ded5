// Stand-in for Room's paging source (androidx.room:room-paging, not served here): written from its callers, not the library.
package androidx.room.paging

import android.database.Cursor
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.paging.util.INVALID
import androidx.room.paging.util.ThreadSafeInvalidationObserver
import androidx.room.paging.util.queryDatabase
import androidx.room.paging.util.queryItemCount
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Pages a Room query by LIMIT and OFFSET: the key is the offset of a page's first row. The first
 * load counts the rows; the source becomes invalid when one of the tables changes.
 */
abstract class LimitOffsetPagingSource<Value : Any>(
    private val sourceQuery: RoomSQLiteQuery,
    private val db: RoomDatabase,
    vararg tables: String
) : PagingSource<Int, Value>() {
    /** The row count found by the first load; -1 before it. */
    private val itemCount = AtomicInteger(-1)
    private val observer = ThreadSafeInvalidationObserver(tables, ::invalidate)

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Value> =
        withContext(db.queryExecutor.asCoroutineDispatcher()) {
            observer.registerIfNecessary(db)
            val count = itemCount.get()
            try {
                if (count == -1) initialLoad(params) else nonInitialLoad(params, count)
            } catch (e: Exception) {
                LoadResult.Error(e)
            }
        }

    private fun initialLoad(params: LoadParams<Int>): LoadResult<Int, Value> =
        db.runInTransaction(Callable {
            val count = queryItemCount(sourceQuery, db)
            itemCount.set(count)
            queryDatabase(params, sourceQuery, db, count, ::convertRows)
        })

    @Suppress("UNCHECKED_CAST")
    private fun nonInitialLoad(params: LoadParams<Int>, count: Int): LoadResult<Int, Value> {
        val result = queryDatabase(params, sourceQuery, db, count, ::convertRows)
        // Runs the observers now if the tables changed during the query, so this page is
        // returned as invalid instead.
        db.invalidationTracker.refreshVersionsSync()
        return if (invalid) INVALID as LoadResult.Invalid<Int, Value> else result
    }

    /** The values of the cursor's rows. */
    protected abstract fun convertRows(cursor: Cursor): List<Value>

    /** Reloads half an initial load before the last position read, clamped at 0. */
    override fun getRefreshKey(state: PagingState<Int, Value>): Int? =
        state.anchorPosition?.let { maxOf(0, it - state.config.initialLoadSize / 2) }
}
