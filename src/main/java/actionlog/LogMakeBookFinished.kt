/*
 * Records a FINISH_BOOK action, noting whether it came from the Viewer or the BookCase.
 */
package actionlog

/**
 * label is Y when makeFinished is true and N otherwise; for example, inViewer false and
 * makeFinished true give BookCase with label Y.
 */
suspend fun ActionLogRepositoryImp.logMakeBookFinished(
    bookId: Int,
    bookUniId: String,
    sessionId: String,
    inViewer: Boolean,
    makeFinished: Boolean,
    timestamp: Long
) {
    // ============ CREATE LOG ============

    val actionLog = createLog(
        action = "FINISH_BOOK",
        bookId = bookId,
        bookUniId = bookUniId,
        sessionId = sessionId,
        bookFormat = if (inViewer) "Viewer" else "BookCase",
        category = null,
        duration = null,
        label = if (makeFinished) "Y" else "N",
        startTime = timestamp,
        endTime = null
    )

    // ============ SAVE LOG ============

    saveLog(actionLog)
}
