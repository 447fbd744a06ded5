/*
 * Starts a session by storing a fresh random UUID in currentSessionId, then saves an OPEN_BOOK log
 * with bookFormat Viewer.
 */
package actionlog

import java.util.UUID

/**
 * logCloseBook later resets currentSessionId to null.
 */
suspend fun ActionLogRepositoryImp.logOpenBook(
    bookId: Int,
    bookUniId: String,
    sessionId: String,
    timestamp: Long
) {
    // ============ SET NEW SESSION ID ============

    val newSessionId = UUID.randomUUID().toString()
    // The saved record carries the sessionId argument rather than newSessionId.
    currentSessionId = newSessionId

    // ============ CREATE LOG ============

    val actionLog = createLog(
        action = "OPEN_BOOK",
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
}
