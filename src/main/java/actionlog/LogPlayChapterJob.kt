/*
 * Records a PLAY_CHAPTER action from the Viewer, carrying the book id, chapter id, title and
 * timestamp given at creation.
 */
package actionlog

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

class LogPlayChapterJob @AssistedInject constructor(
    @Assisted private val bookId: Int,
    @Assisted private val chapterId: String?,
    @Assisted private val bookTitle: String?,
    @Assisted private val timestamp: Long,
    private val repository: ActionLogRepositoryImp
) {
    /**
     * Each call builds a new entry from the same constructor values and saves it.
     */
    suspend operator fun invoke() {
        repository.saveLog(
            repository.createActionLog(
                action = "PLAY_CHAPTER",
                bookId = bookId,
                bookItemId = chapterId,
                bookTitle = bookTitle,
                source = "Viewer",
                timestamp = timestamp
            )
        )
    }
}
