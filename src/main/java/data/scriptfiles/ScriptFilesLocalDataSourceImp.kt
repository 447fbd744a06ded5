/*
 * Deletes downloaded script files under filesDir/download/script, either the whole folder or one
 * book's subfolder. The file work runs on the IO dispatcher. Errors are returned as a failed
 * Result, but coroutine cancellation is rethrown so callers still stop.
 */
package data.scriptfiles

import app.crypto.ContextHolder
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ScriptFilesLocalDataSourceImp(
    private val contextHolder: ContextHolder
) : ScriptFilesLocalDataSource {
    
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    
    override suspend fun clearAllFiles(): Result<Unit> {
        return runCatching {
            withContext(ioDispatcher) {
                val dirPath = File(File(contextHolder.context.filesDir, "download"), "script")
                dirPath.deleteRecursively()
                // The boolean from deleteRecursively is not checked, so the Result only reflects
                // thrown exceptions.
                Unit
            }
        }.onFailure {
            // let cancellation propagate instead of wrapping it in the result
            if (it is CancellationException) throw it
        }
    }
    
    override suspend fun clearFilesByBookId(bookId: String): Result<Unit> {
        return runCatching {
            withContext(ioDispatcher) {
                // The book id is used directly as the subfolder name under the script folder.
                val dirPath = File(File(File(contextHolder.context.filesDir, "download"), "script"), bookId)
                dirPath.deleteRecursively()
                Unit
            }
        }.onFailure {
            // let cancellation propagate instead of wrapping it in the result
            if (it is CancellationException) throw it
        }
    }
}
