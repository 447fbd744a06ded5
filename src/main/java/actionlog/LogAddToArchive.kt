/*
 * Records an ARCHIVE_BOOK action through createLog and saveLog, noting where the action came from
 * and which way it went.
 */
package actionlog

/**
 * bookFormat is Archive when inArchive is true and BookCase otherwise; label is Y when makeArchive
 * is true and N otherwise.
 */
suspend fun ActionLogRepositoryImp.logAddToArchive(
    bookId: Int,
    bookUniId: String?,
    sessionId: String?,
    inArchive: Boolean,
    makeArchive: Boolean,
    timestamp: Long
) {
    // ============ CREATE LOG ============

    val actionLog = createLog(
        action = "ARCHIVE_BOOK",
        bookId = bookId,
        bookUniId = bookUniId,
        sessionId = sessionId,
        bookFormat = if (inArchive) "Archive" else "BookCase",
        category = null,
        duration = null,
        label = if (makeArchive) "Y" else "N",
        startTime = timestamp,
        endTime = null
    )

    // ============ SAVE LOG ============

    saveLog(actionLog)
}
