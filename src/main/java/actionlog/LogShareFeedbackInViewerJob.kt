/*
 * Logs a SHARE_NOTE action for feedback shared from the Viewer, under source Viewer and sub-source
 * Feedback.
 */
package actionlog

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

class LogShareFeedbackInViewerJob @AssistedInject constructor(
    @Assisted private val itemId: String?,
    @Assisted private val timestamp: Long,
    private val repository: ActionLogRepositoryImp
) {
    suspend operator fun invoke() {
        // A null itemId is passed on unchanged to the entry, which is built first and then saved.
        repository.saveLog(
            repository.createActionLog(
                action = "SHARE_NOTE",
                bookItemId = itemId,
                source = "Viewer",
                subSource = "Feedback",
                timestamp = timestamp
            )
        )
    }
}
