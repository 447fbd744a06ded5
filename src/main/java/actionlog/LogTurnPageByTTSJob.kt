/*
 * Logs a LEAVE_PAGE action from the Viewer with sub-source TTS, recording when the page was
 * entered, when it was left and the time spent on it.
 */
package actionlog

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

class LogTurnPageByTTSJob @AssistedInject constructor(
    @Assisted private val pageIndex: Int,
    @Assisted private val chapterId: String?,
    @Assisted private val bookTitle: String?,
    @Assisted private val startTime: Long,
    @Assisted private val endTime: Long,
    private val repository: ActionLogRepositoryImp
) {
    suspend operator fun invoke() {
        // With startTime 2000 and endTime 9000, the entry gets duration 7000 and timestamp 9000.
        // Nothing checks the order, so a reversed pair gives a negative duration.
        repository.saveLog(
            repository.createActionLog(
                action = "LEAVE_PAGE",
                bookId = pageIndex,
                bookItemId = chapterId,
                bookTitle = bookTitle,
                source = "Viewer",
                duration = endTime - startTime,
                entryTime = startTime,
                timestamp = endTime,
                subSource = "TTS"
            )
        )
    }
}
