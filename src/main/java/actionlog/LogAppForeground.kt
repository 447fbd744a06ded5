/*
 * Logs the app returning to the foreground as an APP_ACTIVE entry with bookFormat APP, bookId 0
 * and null book and session ids.
 */
package actionlog

suspend fun ActionLogRepositoryImp.logAppForeground(timestamp: Long) {
    // ============ CREATE LOG ============

    val actionLog = createLog(
        action = "APP_ACTIVE",
        bookId = 0,
        bookUniId = null,
        sessionId = null,
        bookFormat = "APP",
        category = null,
        duration = null,
        label = null,
        startTime = timestamp,
        endTime = null
    )

    // ============ SAVE LOG ============

    saveLog(actionLog)
}
