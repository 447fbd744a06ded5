package remote

import app.remote.RemoteDataSource
import data.scriptfiles.ScriptFilesLocalDataSource
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The script files repository: clearing the media script files of every book, or of one book,
 * goes to their local data source.
 */
class RemoteDataSourceImp(
    private val scriptFilesLocalDataSource: ScriptFilesLocalDataSource,
) : RemoteDataSource {

    override fun fetchCurrentUser(continuation: Continuation<in Result<Unit>>): Any? =
        suspend { scriptFilesLocalDataSource.clearAllFiles() }.startCoroutineUninterceptedOrReturn(continuation)

    override fun fetchUserById(userId: String, continuation: Continuation<in Result<Unit>>): Any? =
        suspend { scriptFilesLocalDataSource.clearFilesByBookId(userId) }.startCoroutineUninterceptedOrReturn(continuation)
}
