/*
 * Records user actions as encrypted rows in the log database, behind the Completable API that
 * ActionLogRepository declares. Each override wraps a suspend helper or a job object in
 * rxCompletable, so nothing is stored until the Completable is subscribed. createLog fills an
 * ActionLog with formatted times and the signed-in user's id, and saveLog serializes, encrypts and
 * inserts it on the IO dispatcher. currentSessionId is state shared across calls: buildActionLog
 * and createActionLog stamp it onto every log they build, so their logs carry whichever reading
 * session is open at that moment.
 */
package actionlog

import android.content.Context
import app.book.model2.ActionLog
import app.book.model2.UserResponse
import app.crypto.CryptoHelper
import app.sso.SsoApi
import com.google.gson.Gson
import io.reactivex.rxjava3.core.Completable
import java.net.Inet4Address
import java.net.NetworkInterface
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.crypto.Cipher
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.rxCompletable
import kotlinx.coroutines.withContext
import logging.CmsApiHolder
import logging.LogStore
import trackuser.TrackUserLocalDataSource
import tw.com.dordalor.core_database_log.entity.ActionLogEntity

/**
 * Action logs are stored as Gson JSON of ActionLog, encrypted with cipherService, in the log
 * database (logStore); uploadLogList sends them to the CMS API through cmsApiHolder.
 */
class ActionLogRepositoryImp(
    val context: Context,
    val logStore: LogStore,
    val cmsApiHolder: CmsApiHolder,
    /** Per user, the log sources (scenes) whose stack traces may be logged. */
    val logSourceRepository: TrackUserLocalDataSource,
    val cipherService: CryptoHelper,
    /** The signed-in user whose actions are logged. */
    val sessionRepository: SsoApi
) : ActionLogRepository {

    /** Set by logOpenBook, cleared by logCloseBook. */
    var currentSessionId: String? = null

    /**
     * One Gson instance is reused for every log that saveLog serializes.
     */
    val jsonParser = Gson()

    /**
     * The lambda constructs a new DeviceInfo on each get(), so callers never share one instance.
     */
    val deviceInfo: Provider<DeviceInfo> = Provider { DeviceInfo() }

    /** Times are sent as local "yyyy-MM-dd HH:mm:ss" text; a null time stays null. */
    private fun formatTime(time: Long?): String? =
        time?.let { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date(it)) }

    /** bookUniId names the book; without it a non-zero bookId does. */
    suspend fun createLog(
        action: String,
        bookId: Int,
        bookUniId: String?,
        sessionId: String?,
        bookFormat: String?,
        category: String?,
        duration: Long?,
        label: String?,
        startTime: Long,
        endTime: Long?
    ): ActionLog = ActionLog(
        action,
        bookFormat,
        bookUniId ?: bookId.takeIf { it != 0 }?.toString(),
        null,
        category,
        duration,
        formatTime(endTime),
        label,
        sessionId,
        formatTime(startTime),
        sessionRepository.getCurrentUserSession().userId
    )

    /** location is the log's book format and scrollState its label. */
    suspend fun buildActionLog(
        actionType: String,
        bookId: Int,
        bookName: String?,
        bookAuthor: String?,
        location: String?,
        chapter: String?,
        paragraph: String?,
        scrollState: String?,
        timeStamp: Long,
        extraData: String?
    ): ActionLog = createLog(
        actionType, bookId, null, currentSessionId, location, chapter ?: extraData, null,
        scrollState, timeStamp, null
    )

    /**
     * source is the book format and subSource the label; the item id (or the extra text) is the
     * category. With an entryTime the log spans entryTime to timestamp.
     */
    suspend fun createActionLog(
        action: String,
        bookId: Int = 0,
        bookItemId: String? = null,
        bookTitle: String? = null,
        source: String? = null,
        subSource: String? = null,
        duration: Long? = null,
        entryTime: Long? = null,
        timestamp: Long,
        extra: String? = null
    ): ActionLog = createLog(
        action, bookId, null, currentSessionId, source, bookItemId ?: extra, duration, subSource,
        entryTime ?: timestamp, if (entryTime != null) timestamp else null
    )

    /**
     * withContext moves serialization, encryption and the insert off the caller's thread; an
     * exception from any of the three propagates out of the suspend call and fails the wrapping
     * Completable.
     */
    suspend fun saveLog(actionLog: ActionLog) = withContext(Dispatchers.IO) {
        val json = jsonParser.toJson(actionLog)
        // A fresh encrypt cipher is created for each log, so each doFinal starts from a new cipher
        // state; the whole UTF-8 JSON text is encrypted as one block.
        val encryptedData = cipherService.createEncryptCipher().doFinal(json.toByteArray(Charsets.UTF_8))
        // Only the ciphertext is kept, so reading a row back means decrypting it (decryptCipher)
        // before Gson can parse the JSON.
        logStore.logDao.insert(ActionLogEntity(null, encryptedData))
    }

    /**
     * Same work as saveLog, under a name that overloads the interface's saveActionLog(bookType,
     * timestamp, bookUniId, sessionId); Kotlin picks between them by parameter list.
     */
    suspend fun saveActionLog(actionLog: ActionLog) = saveLog(actionLog)

    /**
     * rxCompletable is cold: logAppForeground runs on each subscription, so subscribing twice
     * stores two logs.
     */
    override fun saveSessionStart(timestamp: Long): Completable =
        rxCompletable { logAppForeground(timestamp) }

    /**
     * Like saveSessionStart, one log is stored per subscription.
     */
    override fun saveSessionEnd(timestamp: Long): Completable =
        rxCompletable { logAppBackground(timestamp) }

    /**
     * uploadLogList receives appVersion and does the work only when the Completable is subscribed.
     */
    override fun uploadLogs(appVersion: String): Completable =
        rxCompletable { uploadLogList(appVersion) }

    override fun logAction(
        bookType: Int,
        bookUniId: String?,
        sessionId: String?,
        makeArchive: Boolean,
        inArchive: Boolean,
        timestamp: Long
    ): Completable = rxCompletable {
        // The two booleans are passed by name, so their order here need not match
        // logAddToArchive's parameter order.
        logAddToArchive(bookType, bookUniId, sessionId, inArchive = inArchive, makeArchive = makeArchive, timestamp = timestamp)
    }

    override fun updateReadStatus(
        bookType: Int,
        bookUniId: String,
        sessionId: String,
        makeFinished: Boolean,
        inViewer: Boolean,
        timestamp: Long
    ): Completable = rxCompletable {
        // Passed by name for the same reason as in logAction, since inViewer and makeFinished have
        // the same type and would not be caught if swapped.
        logMakeBookFinished(bookType, bookUniId, sessionId, inViewer = inViewer, makeFinished = makeFinished, timestamp = timestamp)
    }

    /**
     * Logs built between this call and logReadingEnd pick up the session id that logOpenBook sets.
     */
    override fun logReadingStart(bookType: Int, timestamp: Long, bookUniId: String, sessionId: String): Completable =
        rxCompletable { logOpenBook(bookType, bookUniId, sessionId, timestamp) }

    override fun logReadingEnd(bookType: Int, timestamp: Long, bookUniId: String, sessionId: String): Completable =
        rxCompletable { logCloseBook(bookType, bookUniId, sessionId, timestamp) }

    /**
     * The job is built and invoked at once; this@ActionLogRepositoryImp is needed because inside
     * rxCompletable a bare this is the coroutine scope, not the repository.
     */
    override fun logPlayChapter(bookType: Int, timestamp: Long, chapterId: String?, bookTitle: String?): Completable =
        rxCompletable { LogPlayChapterJob(bookType, chapterId, bookTitle, timestamp, this@ActionLogRepositoryImp)() }

    /**
     * Overloads the suspend saveActionLog(ActionLog); this one stores the ADD_TRIAL log through
     * logAddTrialBook.
     */
    override fun saveActionLog(bookType: Int, timestamp: Long, bookUniId: String, sessionId: String): Completable =
        rxCompletable { logAddTrialBook(bookType, bookUniId, sessionId, timestamp) }

    override fun logReadingTime(
        bookType: Int,
        endTime: Long,
        startTime: Long,
        bookUniId: String?,
        fileId: String?
    ): Completable = rxCompletable {
        // The interface takes endTime before startTime, but the job takes startTime first:
        // logReadingTime(type, 2000, 1000, id, file) gives the job startTime 1000 and endTime
        // 2000.
        LogTurnPageByNormalJob(bookType, bookUniId, fileId, startTime, endTime, this@ActionLogRepositoryImp)()
    }

    /**
     * The six share overrides differ only in which job class they build; each receives the item
     * id, the time and this repository.
     */
    override fun logHighlight(itemId: String?, timestamp: Long): Completable =
        rxCompletable { LogShareHighlightInViewerJob(itemId, timestamp, this@ActionLogRepositoryImp)() }

    override fun logBookmark(itemId: String?, timestamp: Long): Completable =
        rxCompletable { LogShareBookmarkInViewerJob(itemId, timestamp, this@ActionLogRepositoryImp)() }

    override fun logFeedback(itemId: String?, timestamp: Long): Completable =
        rxCompletable { LogShareFeedbackInViewerJob(itemId, timestamp, this@ActionLogRepositoryImp)() }

    override fun logBookmarkInNoteList(itemId: String?, timestamp: Long): Completable =
        rxCompletable { LogShareBookmarkInNoteListJob(itemId, timestamp, this@ActionLogRepositoryImp)() }

    override fun logHighlightInNoteList(itemId: String?, timestamp: Long): Completable =
        rxCompletable { LogShareHighlightInNoteListJob(itemId, timestamp, this@ActionLogRepositoryImp)() }

    override fun logFeedbackInNoteList(itemId: String?, timestamp: Long): Completable =
        rxCompletable { LogShareFeedbackInNoteListJob(itemId, timestamp, this@ActionLogRepositoryImp)() }

    /**
     * Looked up on each network() call rather than cached, so a changed connection shows on the
     * next call.
     */
    class DeviceInfo {
        /** The first non-loopback IPv4 address of this device, or null. */
        fun network() = Network(
            NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
                .flatMap { it.inetAddresses.toList() }
                .firstOrNull { !it.isLoopbackAddress && it is Inet4Address }?.hostAddress
        )

        /**
         * ip is null when no non-loopback IPv4 address was found or no interfaces were returned.
         */
        class Network(val ip: String?)
    }
}

/** A fresh decrypting cipher for each stored entry. */
internal val CryptoHelper.decryptCipher: Cipher
    get() = createDecryptCipher()

/** The user of the stored sign-in: userId is null when nobody is signed in. */
internal fun SsoApi.getCurrentUserSession(): UserResponse = ssoConfig
