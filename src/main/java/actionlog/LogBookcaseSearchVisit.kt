/*
 * Builds a SELECT_BOOKCASE action log at location "BookCase" with scrollState "Search" and the
 * given timestamp, then saves it through the repository.
 */
package actionlog

/**
 * Suspends until saveActionLog returns, and any exception it throws reaches the caller.
 */
suspend fun logBookcaseSearchVisit(actionLogRepository: ActionLogRepositoryImp, timestamp: Long) {
    // 构建 actionType 为 SELECT_BOOKCASE 的日志记录
    val actionLog = actionLogRepository.buildActionLog(
        actionType = "SELECT_BOOKCASE",
        bookId = 0,
        bookName = null,
        bookAuthor = null,
        location = "BookCase",
        chapter = null,
        paragraph = null,
        scrollState = "Search",
        timeStamp = timestamp,
        extraData = null
    )
    // 调用 repository 保存该日志记录
    actionLogRepository.saveActionLog(actionLog)
}
