/*
 * Logs a SHARE_NOTE action for a highlight shared from the notes list, under source Notes and
 * sub-source Highlight.
 */
package actionlog

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

class LogShareHighlightInNoteListJob @AssistedInject constructor(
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
                source = "Notes",
                subSource = "Highlight",
                timestamp = timestamp
            )
        )
    }
}
