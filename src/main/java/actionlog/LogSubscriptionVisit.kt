/*
 * Builds a SELECT_EPLAN log at location "Eplan" with the given timestamp and null optional fields,
 * then saves it through the repository.
 */
package actionlog

/**
 * The build must come before the save, because saveActionLog takes the built record; failures
 * propagate to the caller.
 */
suspend fun logSubscriptionVisit(actionLogRepository: ActionLogRepositoryImp, timestamp: Long) {
    // 构建 actionType 为 SELECT_EPLAN 的日志记录
    val actionLog = actionLogRepository.buildActionLog(
        actionType = "SELECT_EPLAN",
        bookId = 0,
        bookName = null,
        bookAuthor = null,
        location = "Eplan",
        chapter = null,
        paragraph = null,
        scrollState = null,
        timeStamp = timestamp,
        extraData = null
    )
    // 调用 repository 保存该日志记录
    actionLogRepository.saveActionLog(actionLog)
}
