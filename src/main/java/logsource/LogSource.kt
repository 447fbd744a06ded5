package logsource

/**
 * A part of the app whose stack traces may be logged; value is compared with a user's allowed
 * log sources.
 */
enum class LogSource(val value: String?) {
    EpubDownloadWorker("EpubDownloadWorker")
}
