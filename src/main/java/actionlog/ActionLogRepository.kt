package actionlog

import io.reactivex.rxjava3.core.Completable

/**
 * The action log repository as the app, its view models and ActionLogUploadWorker receive it;
 * ActionLogRepositoryImp holds the work. Each call stores one log when the Completable runs.
 * bookType is the book's layout code (BookLayout), bookUniId the book's id.
 */
interface ActionLogRepository {
    /** APP_ACTIVE, when the app comes to the foreground. */
    fun saveSessionStart(timestamp: Long): Completable

    /** APP_EXIT, when the app goes to the background. */
    fun saveSessionEnd(timestamp: Long): Completable

    /** Uploads and then deletes every stored log. */
    fun uploadLogs(appVersion: String): Completable

    /** ARCHIVE_BOOK; null ids stand for several books at once. */
    fun logAction(
        bookType: Int,
        bookUniId: String?,
        sessionId: String?,
        makeArchive: Boolean,
        inArchive: Boolean,
        timestamp: Long
    ): Completable

    /** FINISH_BOOK: the book marked as finished (or not) from the viewer or the bookcase. */
    fun updateReadStatus(
        bookType: Int,
        bookUniId: String,
        sessionId: String,
        makeFinished: Boolean,
        inViewer: Boolean,
        timestamp: Long
    ): Completable

    /** OPEN_BOOK; starts a new reading session. */
    fun logReadingStart(bookType: Int, timestamp: Long, bookUniId: String, sessionId: String): Completable

    /** CLOSE_BOOK; ends the reading session. */
    fun logReadingEnd(bookType: Int, timestamp: Long, bookUniId: String, sessionId: String): Completable

    /** PLAY_CHAPTER: a chapter starts playing in the media viewer. */
    fun logPlayChapter(bookType: Int, timestamp: Long, chapterId: String?, bookTitle: String?): Completable

    /** ADD_TRIAL from the book's info page. */
    fun saveActionLog(bookType: Int, timestamp: Long, bookUniId: String, sessionId: String): Completable

    /** LEAVE_PAGE: the time spent on a page, from startTime to endTime. */
    fun logReadingTime(
        bookType: Int,
        endTime: Long,
        startTime: Long,
        bookUniId: String?,
        fileId: String?
    ): Completable

    /** SHARE_NOTE of a highlight in the viewer. */
    fun logHighlight(itemId: String?, timestamp: Long): Completable

    /** SHARE_NOTE of a bookmark in the viewer. */
    fun logBookmark(itemId: String?, timestamp: Long): Completable

    /** SHARE_NOTE of a reading note (feedback) in the viewer. */
    fun logFeedback(itemId: String?, timestamp: Long): Completable

    /** SHARE_NOTE of a bookmark from the note list. */
    fun logBookmarkInNoteList(itemId: String?, timestamp: Long): Completable

    /** SHARE_NOTE of a highlight from the note list. */
    fun logHighlightInNoteList(itemId: String?, timestamp: Long): Completable

    /** SHARE_NOTE of a reading note (feedback) from the note list. */
    fun logFeedbackInNoteList(itemId: String?, timestamp: Long): Completable
}
