/*
 * Logs a SELECT_BOOKCASE action from the BookCase source, carrying only the given timestamp. Each
 * invoke builds and saves a new entry.
 */
package actionlog

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

class LogVisitBookcaseJob @AssistedInject constructor(
    @Assisted private val timestamp: Long,
    private val repository: ActionLogRepositoryImp
) {
    suspend operator fun invoke() {
        repository.saveLog(
            repository.createActionLog(
                action = "SELECT_BOOKCASE",
                source = "BookCase",
                timestamp = timestamp
            )
        )
    }
}
