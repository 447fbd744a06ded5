package actionlog

/**
 * Plain notes visit: the null scrollState separates it from logPrivaDexSearchVisit, which
 * shares actionType and location.
 */
suspend fun logPrivaDexVisit(actionLogRepository: ActionLogRepositoryImp, timestamp: Long) {
    // 构建 actionType 为 SELECT_NOTES 的日志记录
    val actionLog = actionLogRepository.buildActionLog(
        actionType = "SELECT_NOTES",
        bookId = 0,
        bookName = null,
        bookAuthor = null,
        location = "Notes",
        chapter = null,
        paragraph = null,
        scrollState = null,
        timeStamp = timestamp,
        extraData = null
    )
    // 调用 repository 保存该日志记录
    actionLogRepository.saveActionLog(actionLog)
}
