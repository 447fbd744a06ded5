/*
 * Pages the rows of a Room query by integer offset for the Paging library. The first load counts
 * the matching rows inside a transaction and caches that count in itemCount, and later loads pass
 * the cached count to queryPage. The observer invalidates the source when a listed table changes,
 * and subclasses turn cursor rows into values through convertRows.
 */
package app.brivetia

import D1.g_2
import android.annotation.SuppressLint
import android.database.Cursor
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.paging.util.INVALID
import androidx.room.paging.util.ThreadSafeInvalidationObserver
import androidx.room.paging.util.queryDatabase
import androidx.room.paging.util.queryItemCount
import androidx.room.withTransaction
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.withContext

@SuppressLint("RestrictedApi")
abstract class LimitOffsetPagingSource<Value : Any>(
    val sourceQuery: RoomSQLiteQuery,
    val db: RoomDatabase,
    vararg tables: String
) : PagingSource<Int, Value>() {
    /**
     * -1 means the rows have not been counted yet, and the first load replaces it.
     */
    val itemCount: AtomicInteger = AtomicInteger(-1)
    val observer = ThreadSafeInvalidationObserver(tables, ::invalidate)

    final override fun getRefreshKey(state: PagingState<Int, Value>): Int? =
        state.anchorPosition?.let { maxOf(0, it - state.config.initialLoadSize / 2) }

    final override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Value> = withContext(g_2.q(db)) {
        observer.registerIfNecessary(db)
        val tempCount = itemCount.get()
        try {
            if (tempCount == -1) {
                // first load: count the rows and keep the count for later pages
                db.withTransaction {
                    val initialCount = queryItemCount(sourceQuery, db)
                    itemCount.set(initialCount)
                    queryDatabase(params, sourceQuery, db, initialCount, ::convertRows)
                }
            }
            else queryPage(params, tempCount)
        } catch (e: Exception) {
            // Any exception becomes an error result instead of escaping load.
            LoadResult.Error(e)
        }
    }

    abstract fun convertRows(cursor: Cursor): ArrayList<Value>

    fun queryPage(params: LoadParams<Int>, key: Int): LoadResult<Int, Value> {
        val result = queryDatabase(params, sourceQuery, db, key, ::convertRows)
        val tracker = db.invalidationTracker
        // Syncing the triggers and running the refresh now lets a pending table change call
        // invalidate, so a page read from changed data is returned as INVALID.
        tracker.syncTriggers()
        tracker.refreshRunnable.run() // check invalidation
        return if (invalid) INVALID as LoadResult.Invalid<Int, Value> else result
    }
}
