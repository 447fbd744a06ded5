/*
 * Saves a SELECT_EPLAN entry with bookFormat Eplan and label Search, carrying bookId 0 and no book
 * or session id.
 */
package actionlog

suspend fun ActionLogRepositoryImp.logVisitSubscriptionSearch(timestamp: Long) {
    // ============ CREATE LOG ============

    val actionLog = createLog(
        action = "SELECT_EPLAN",
        bookId = 0,
        bookUniId = null,
        sessionId = null,
        bookFormat = "Eplan",
        category = null,
        duration = null,
        label = "Search",
        startTime = timestamp,
        endTime = null
    )

    // ============ SAVE LOG ============

    saveLog(actionLog)
}
