package data.scriptfiles

/**
 * The media script files stored under files/download/script: all of them, or those of one book,
 * can be deleted. Failures come back in the Result; cancellation is rethrown.
 */
interface ScriptFilesLocalDataSource {
    suspend fun clearAllFiles(): Result<Unit>

    suspend fun clearFilesByBookId(bookId: String): Result<Unit>
}
