/*
 * Builds a SELECT_SETTINGS log at location "Settings", stamped with the caller's timestamp, then
 * persists it with saveActionLog.
 */
package actionlog

/**
 * Carries no book data: bookId is 0, and scrollState and the other optional fields are null.
 */
suspend fun logSettingsVisit(actionLogRepository: ActionLogRepositoryImp, timestamp: Long) {
    // 构建 actionType 为 SELECT_SETTINGS 的日志记录
    val actionLog = actionLogRepository.buildActionLog(
        actionType = "SELECT_SETTINGS",
        bookId = 0,
        bookName = null,
        bookAuthor = null,
        location = "Settings",
        chapter = null,
        paragraph = null,
        scrollState = null,
        timeStamp = timestamp,
        extraData = null
    )
    // 调用 repository 保存该日志记录
    actionLogRepository.saveActionLog(actionLog)
}
