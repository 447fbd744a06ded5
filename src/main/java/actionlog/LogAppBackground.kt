/*
 * Logs the app moving to the background as an APP_EXIT entry with bookFormat APP, bookId 0 and no
 * book or session, then saves it.
 */
package actionlog

suspend fun ActionLogRepositoryImp.logAppBackground(timestamp: Long) {
    // ============ CREATE LOG ============

    val actionLog = createLog(
        action = "APP_EXIT",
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
