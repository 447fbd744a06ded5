/*
 * Saves a CLOSE_BOOK log with bookFormat Viewer, then clears the shared currentSessionId that
 * logOpenBook sets.
 */
package actionlog

/**
 * Clearing runs after saveLog returns, so if saving throws, currentSessionId keeps its value.
 */
suspend fun ActionLogRepositoryImp.logCloseBook(
    bookId: Int,
    bookUniId: String,
    sessionId: String,
    timestamp: Long
) {
    // ============ CREATE LOG ============

    val actionLog = createLog(
        action = "CLOSE_BOOK",
        bookId = bookId,
        bookUniId = bookUniId,
        sessionId = sessionId,
        bookFormat = "Viewer",
        category = null,
        duration = null,
        label = null,
        startTime = timestamp,
        endTime = null
    )

    // ============ SAVE LOG ============

    saveLog(actionLog)

    // ============ UNSET SESSION ============

    currentSessionId = null
}
