/*
 * Builds an ADD_TRIAL action log for a book, with bookFormat BookInfo and no label, then saves it
 * through saveLog.
 */
package actionlog

/**
 * timestamp becomes startTime, while endTime stays null.
 */
suspend fun ActionLogRepositoryImp.logAddTrialBook(
    bookId: Int,
    bookUniId: String,
    sessionId: String,
    timestamp: Long
) {
    // ============ CREATE LOG ============

    val actionLog = createLog(
        action = "ADD_TRIAL",
        bookId = bookId,
        bookUniId = bookUniId,
        sessionId = sessionId,
        bookFormat = "BookInfo",
        category = null,
        duration = null,
        label = null,
        startTime = timestamp,
        endTime = null
    )

    // ============ SAVE LOG ============

    saveLog(actionLog)
}
