package actionlog

/**
 * Same record as logPrivaDexVisit except scrollState "Search"; suspends until saveActionLog
 * returns, and its failures propagate uncaught.
 */
suspend fun logPrivaDexSearchVisit(actionLogRepository: ActionLogRepositoryImp, timestamp: Long) {
    // 构建 actionType 为 SELECT_NOTES 的日志记录
    val actionLog = actionLogRepository.buildActionLog(
        actionType = "SELECT_NOTES",
        bookId = 0,
        bookName = null,
        bookAuthor = null,
        location = "Notes",
        chapter = null,
        paragraph = null,
        scrollState = "Search",
        timeStamp = timestamp,
        extraData = null
    )
    // 调用 repository 保存该日志记录
    actionLogRepository.saveActionLog(actionLog)
}
