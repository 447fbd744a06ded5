package app.bookcache

/**
 * The books kept in the local database: all of them can be removed (sign-out), and the local
 * copies of some can be dropped (their file path and version are cleared).
 */
interface BookCache {
    suspend fun clearAll()

    suspend fun deleteBooks(bookIds: List<String>)
}
