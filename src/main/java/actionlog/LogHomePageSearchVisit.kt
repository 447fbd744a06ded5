/*
 * Builds a SELECT_PAGE log at "MainPage" with scrollState "Search" and saves it. The "Search"
 * marker is the only field that differs from logHomePageVisit.
 */
package actionlog

/**
 * bookId is 0, and the book, chapter, paragraph and extraData fields are null.
 */
suspend fun logHomePageSearchVisit(actionLogRepository: ActionLogRepositoryImp, timestamp: Long) {
    // 构建 actionType 为 SELECT_PAGE 的日志记录
    val actionLog = actionLogRepository.buildActionLog(
        actionType = "SELECT_PAGE",
        bookId = 0,
        bookName = null,
        bookAuthor = null,
        location = "MainPage",
        chapter = null,
        paragraph = null,
        scrollState = "Search",
        timeStamp = timestamp,
        extraData = null
    )
    // 调用 repository 保存该日志记录
    actionLogRepository.saveActionLog(actionLog)
}
