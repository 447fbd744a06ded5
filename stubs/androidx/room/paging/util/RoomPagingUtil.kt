// Stand-in for Room's paging helpers (androidx.room:room-paging, not served here): written from their callers, not the library.
@file:JvmName("RoomPagingUtil")

package androidx.room.paging.util

import android.database.Cursor
import androidx.paging.PagingSource
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery

/** The result a paging source returns when its data changed while it loaded. */
@JvmField
val INVALID: PagingSource.LoadResult<Any, Any> = PagingSource.LoadResult.Invalid()

/** Counts the rows of {@code sourceQuery} (with its arguments). */
fun queryItemCount(sourceQuery: RoomSQLiteQuery, db: RoomDatabase): Int {
    val countQuery = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM ( ${sourceQuery.sql} )", sourceQuery.argCount)
    countQuery.copyArgumentsFrom(sourceQuery)
    val cursor = db.query(countQuery)
    try {
        return if (cursor.moveToFirst()) cursor.getInt(0) else 0
    } finally {
        cursor.close()
        countQuery.release()
    }
}

/**
 * Loads one page of {@code sourceQuery}: the key is the offset of the page's first row (0 when
 * none), and the page holds {@code params.loadSize} rows (a prepend ends before its key). The
 * limit and offset are bound as arguments.
 */
fun <Value : Any> queryDatabase(
    params: PagingSource.LoadParams<Int>,
    sourceQuery: RoomSQLiteQuery,
    db: RoomDatabase,
    itemCount: Int,
    convertRows: (Cursor) -> List<Value>
): PagingSource.LoadResult<Int, Value> {
    val key = params.key ?: 0
    val limit: Int
    val offset: Int
    if (params is PagingSource.LoadParams.Prepend) {
        limit = minOf(key, params.loadSize)
        offset = maxOf(0, key - params.loadSize)
    } else {
        limit = params.loadSize
        offset = if (params is PagingSource.LoadParams.Refresh && key >= itemCount) {
            maxOf(0, itemCount - params.loadSize)
        } else {
            key
        }
    }
    val argCount = sourceQuery.argCount
    val pageQuery = RoomSQLiteQuery.acquire("SELECT * FROM ( ${sourceQuery.sql} ) LIMIT ? OFFSET ?", argCount + 2)
    pageQuery.copyArgumentsFrom(sourceQuery)
    pageQuery.bindLong(argCount + 1, limit.toLong())
    pageQuery.bindLong(argCount + 2, offset.toLong())
    val cursor = db.query(pageQuery)
    val data = try {
        convertRows(cursor)
    } finally {
        cursor.close()
        pageQuery.release()
    }
    val nextPosition = offset + data.size
    val nextKey = if (data.isEmpty() || data.size < limit || nextPosition >= itemCount) null else nextPosition
    val prevKey = if (offset <= 0 || data.isEmpty()) null else offset
    return PagingSource.LoadResult.Page(
        data = data,
        prevKey = prevKey,
        nextKey = nextKey,
        itemsBefore = offset,
        itemsAfter = maxOf(0, itemCount - nextPosition)
    )
}

/** Calls {@code onInvalidated} when one of the tables changes; registers itself once. */
class ThreadSafeInvalidationObserver(
    tables: Array<out String>,
    private val onInvalidated: () -> Unit
) : androidx.room.InvalidationTracker.Observer(arrayOf(*tables)) {
    private val registered = java.util.concurrent.atomic.AtomicBoolean(false)

    override fun onInvalidated(tables: Set<String>) {
        onInvalidated()
    }

    fun registerIfNecessary(db: RoomDatabase) {
        if (registered.compareAndSet(false, true)) {
            db.invalidationTracker.addWeakObserver(this)
        }
    }
}
