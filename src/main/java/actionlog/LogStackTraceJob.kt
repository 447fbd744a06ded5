/*
 * Reports a throwable as up to two action log entries that share one group id and timestamp. The
 * first entry holds the throwable's text, and the second holds its stack frames joined into a
 * single line. Nothing is logged unless the session has a user id and the source passes that
 * user's allowed-source list.
 */
package actionlog

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.UUID
import logsource.LogSource

class LogStackTraceJob @AssistedInject constructor(
    private val repository: ActionLogRepositoryImp,
    @Assisted private val throwable: Throwable,
) {
    // Stack traces are always reported under the EPUB download worker source
    private val source: LogSource? = LogSource.EpubDownloadWorker

    suspend operator fun invoke() {
        val userSession = repository.sessionRepository.getCurrentUserSession()
        // A missing or empty user id ends the job before anything is saved.
        val userId = userSession.userId ?: return
        if (userId.isEmpty()) return
        val allowedSources = repository.logSourceRepository.getAllowedLogSources(userId)
        // A null list stops the job, while an empty one lets it continue.
        if (allowedSources == null) return

        // An empty list allows every source
        if (allowedSources.isNotEmpty() && source != null) {
            val value = source.value
            if (value != null && !allowedSources.contains(value)) return
        }

        // These six random characters go into subSource on both entries, so the message and its
        // stack can be matched.
        val uuid = UUID.randomUUID().toString().takeLast(6)
        val timestamp = System.currentTimeMillis()
        saveLog(uuid, timestamp, throwable.toString())

        val stackStrs = StringBuilder()
        throwable.stackTrace.forEachIndexed { index, stackTraceElement ->
            if (index > 0) stackStrs.append(">")
            // A frame with no file name falls back to class plus method, and frames are joined as
            // A.kt:10>B.kt:22.
            val fileName = stackTraceElement.fileName ?: stackTraceElement.className.plus(".")
                .plus(stackTraceElement.methodName)
            stackStrs.append(fileName)
            stackStrs.append(":")
            stackStrs.append(stackTraceElement.lineNumber)
        }
        // With an empty stack trace only the message entry is saved.
        if (stackStrs.isNotEmpty()) {
            saveLog(uuid, timestamp, stackStrs.toString())
        }
    }

    private suspend fun saveLog(stackLogGroup: String, timestamp: Long, message: String) {
        val item = repository.createActionLog(
            action = "",
            source = source?.value,
            timestamp = timestamp,
            extra = message,
            subSource = stackLogGroup
        )
        repository.saveLog(item)
    }
}
