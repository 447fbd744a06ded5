package tw.com.dordalor.app.books_ebook_android.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.data.privadex.PrivaDexRepository
import app.background.WorkerController
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class PrivaDexSaveWorker(
    context: Context,
    parameters: WorkerParameters,
    private val privaDexRepository: PrivaDexRepository,
    private val workService: WorkerController
) : CoroutineWorker(context, parameters) {
    override suspend fun doWork(): Result {
        // Book and session ids are required. A missing id throws before anything is saved.
        val bookId: String = this.inputData.getString("PrivaDexSaveWorker.KEY_BOOK_ID")!!
        // Missing times default to the current time. If both are missing, the session has almost
        // zero length.
        val endTime: Long = inputData.getLong("PrivaDexSaveWorker.KEY_END_TIME", System.currentTimeMillis())
        val sessionId : String = this.inputData.getString("PrivaDexSaveWorker.KEY_SESSION_ID")!!
        val startTime : Long = inputData.getLong("PrivaDexSaveWorker.KEY_START_TIME", System.currentTimeMillis())

        privaDexRepository.updateBookReading(
            bookId = bookId,
            endTime = endTime,
            sessionId = sessionId,
            startTime = startTime
        )
        // The controller is halted only after the record update has returned.
        workService.halt()

        return Result.success()
    }
}

/**
 * Stores one reading session of a book, as doWork passes it: the repository's updateBookReading
 * takes the book id, end time, session id and start time in this order (the order in which
 * PrivaDexRepositoryImp's implementation, addPrivaDex, names them).
 */
suspend fun PrivaDexRepository.updateBookReading(bookId: String, endTime: Long, sessionId: String, startTime: Long) {
    suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
        updateBookReading(bookId, endTime, sessionId, startTime, continuation)
    }
}
