/*
 * Keeps a user's reading sessions and reading stats in step between a Room database, a preferences
 * DataStore and the CMS server. addPrivaDex inserts each session locally, and uploadReadingRecords
 * later turns the stored sessions, with their book's language and DRM type, into one request and
 * deletes them only after the server accepts it. The other update methods fetch today's goal and
 * time, streak counts or yesterday's trend and write them to the DataStore or the trend table,
 * while the getters hand out flows over those stores. Each callback-based CMS call is wrapped in a
 * cancellable coroutine, and the continuation-taking overrides and private extensions bridge the
 * Java-style interface and DAOs into suspend functions.
 */
package app.data.privadex

import android.content.Context
import android.os.Build
import app.book.PrivaDexDao
import app.book.ReadingTrendDao
import app.book2.BookEntity
import app.book2.PrivaDexEntity
import app.book2.ReadingTrendEntity
import app.cms.CmsApi
import app.cms.CmsUtils
import app.cms.DateCryptoUtils
import app.datastore.PreferencesMapFlow
import app.settings.SettingsMapFlow
import io.reactivex.rxjava3.core.Completable as BackgroundJob
import kotlinx.coroutines.rx3.rxCompletable
import app.book.ContentRepository
import app.viewmodel.PrivaDexState
import app.data.privadex.PrivaDexDataStore
import app.data.privadex.ReadingGoalTodayFlow
import app.data.privadex.ReadingGoalTodayFlow as FlowCollectorAdapter
import app.data.privadex.FlowCollectorWrapper
import prefs.store.UserInfoPrefs
import tw.com.dordalor.domain.database.DomainDatabase
import tw.com.dordalor.lib_cms_api.CmsApiCallback as ApiCallback
import tw.com.dordalor.lib_cms_api.request.EBookPrivaDexRequestBody
import tw.com.dordalor.lib_cms_api.response.EBookBestPrivaDexResponse
import tw.com.dordalor.lib_cms_api.response.EBookReadingGoalTodayResponse
import tw.com.dordalor.lib_cms_api.response.EBookReadingTrendResponse
import tw.com.dordalor.lib_cms_api.response.SimpleResponse
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import androidx.room.withTransaction
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * 閱讀記錄儲存庫實作類別
 * 負責處理電子書閱讀記錄相關的資料存取與同步
 */
class PrivaDexRepositoryImp(
    context: Context,
    private val database: DomainDatabase
) : PrivaDexRepository {
    
    // 資料存取層元件
    private val bookRepository: ContentRepository = database.contentRepository()           // 書籍資料存取
    /**
     * Every CMS request below goes through this service, and each one is enqueued with a callback
     * rather than run on the calling thread.
     */
    private val cmsApiService: CmsApi = CmsUtils.getCmsApi(context)               // CMS API 服務
    private val privaDexDao: PrivaDexDao = database.privaDexDao()            // 閱讀記錄資料庫存取
    /**
     * The flows below read this object's data, and the two private edit extensions write to it.
     */
    private val dataStore = PrivaDexDataStore(context)                               // 閱讀記錄 DataStore
    private val readingTrendDao: ReadingTrendDao = database.readingTrendDao()               // 閱讀趨勢資料庫存取
    private val sessionManager: UserInfoPrefs = UserInfoPrefs.getInstance(context)        // 使用者資訊偏好設定
    /**
     * Used only in uploadReadingRecords to turn epoch-millisecond session times into the strings
     * the upload request carries.
     */
    private val dateFormatter = DateCryptoUtils.dateTimeFormat                                           // 日期格式化工具

    /**
     * Read once when the class is loaded, and sent unchanged with every uploaded record.
     */
    companion object {
        // CMS API 所需的設備資訊
        private val OS_VERSION = DateCryptoUtils.sdkVersion                              // 作業系統版本
        private val deviceModel = Build.MODEL                                             // 設備型號
        private val deviceVendor = Build.MANUFACTURER                                    // 設備製造商
    }

    /**
     * 新增指定書籍的閱讀記錄
     * @param bookId 書籍編號
     * @param endTime 閱讀結束時間
     * @param sessionId 閱讀工作階段編號
     * @param startTime 閱讀開始時間
     */
    suspend fun addPrivaDex(
        bookId: String,
        endTime: Long,
        sessionId: String,
        startTime: Long
    ) {
        // Runs on the IO dispatcher because it reads user prefs, waits on the book flow and writes
        // to the DAO.
        withContext(Dispatchers.IO) {
            // 取得當前使用者編號
            val currentUserId = sessionManager.getUserId()
            // With no signed-in user, the method returns without touching the book table or
            // inserting anything.
            if (currentUserId.isNullOrEmpty()) return@withContext
            
            // 從資料庫取得書籍資訊
            val book: BookEntity = bookRepository.getBook(bookId).first()
            
            // 建立新的閱讀記錄實體
            val newRecord = PrivaDexEntity(
                0,                                                 // 由資料庫產生
                bookId,                                           // 書籍編號
                endTime,                                         // 結束時間
                true,                                             // 標記為已編輯
                book.bookFormat == 2,                                // 是否為試閱
                book.itemType,                                  // 書籍類型
                sessionId,                                     // 工作階段編號
                startTime                                      // 開始時間
            )
            // The flag marked as edited above is set to true on every record inserted here. The
            // trial flag is true only when the book's format equals 2.
            privaDexDao.insertRecord(newRecord)
        }
    }

    /**
     * 取得由 DataStore 資料轉換的 Flow
     */
    override fun getFlowWrapper(): FlowCollectorWrapper {
        // Built on the same DataStore data as getFlowCollector, but with 0 in place of the start
        // of today.
        return FlowCollectorWrapper(
            dataStore.data,                                                 // 從 DataStore 取得資料
            0
        )
    }

    /**
     * 取得由 DataStore 資料與今日開始時間轉換的 Flow
     */
    override fun getFlowCollector(): FlowCollectorAdapter {
        // Computed once, when this method is called, so a flow that is still collected after
        // midnight keeps the earlier day's start.
        val startOfDay = ClockHelper.getStartOfToday()
        
        return FlowCollectorAdapter(
            dataStore.data,                                                // 從 DataStore 取得資料
            startOfDay                                                     // 當日開始時間
        )
    }

    /**
     * 以背景工作新增一筆閱讀記錄
     * @param endTime 結束時間
     * @param startTime 開始時間
     * @param bookId 書籍編號
     * @param sessionId 工作階段編號
     */
    override fun getReadingStatistics(
        endTime: Long,
        startTime: Long,
        bookId: String,
        sessionId: String
    ): BackgroundJob {
        // The job only defers addPrivaDex, so it inherits that method's rules on a missing
        // user and book.
        return rxCompletable {
            addPrivaDex(bookId, endTime, sessionId, startTime)
        }
    }

    /**
     * 結合今日的 DataStore 資料與本地記錄的閱讀時間
     */
    override fun getScope(): Flow<Long> {
        // Fixed when getScope is called, just like in getFlowCollector.
        val startOfDay = ClockHelper.getStartOfToday()
        // combine emits again whenever either source emits, and a null sum counts as zero. For
        // example, 600000 ms from the DataStore and a null sum give 600000, while a 120000 sum
        // gives 720000.
        return combine(
            ReadingTimeTodayFlow(dataStore.data, startOfDay),           // 從 DataStore 取得資料
            privaDexDao.sumReadingTimeSince(startOfDay) as Flow<Long?>
        ) { todayTime, recordedTime ->
            todayTime + (recordedTime ?: 0L)
        }
    }

    /**
     * 從 CMS 伺服器取得最佳閱讀記錄並存入 DataStore
     */
    suspend fun updatePrivaDexCounts() {
        // The id is passed to the server as it is, with no null or empty check as in addPrivaDex.
        val currentUserId = sessionManager.getUserId()
        val call = cmsApiService.getEBookBestPrivaDex(currentUserId)
        // Suspends until the callback fires. A failure is rethrown to the caller, so the DataStore
        // below is written only after a successful response.
        val response = suspendCancellableCoroutine<EBookBestPrivaDexResponse> { continuation ->
            call.enqueue(object : ApiCallback<EBookBestPrivaDexResponse>() {
                override fun onFailure(e: Throwable) {
                    continuation.resumeWithException(e)
                }

                override fun onSuccess(response: EBookBestPrivaDexResponse) {
                    continuation.resume(response)
                }
            })
            // Cancelling the waiting coroutine also cancels the HTTP call, so a late callback does
            // not resume a cancelled continuation.
            continuation.invokeOnCancellation { call.cancel() }
        }
        dataStore.updatePrivaDexCounts(
            response.consecutiveReadingDays,                               // 連續閱讀天數
            response.consecutiveReadingWeeks,                              // 連續閱讀週數
            response.numberOfBooksReadThisMonth                            // 本月閱讀書籍數
        )
    }

    /**
     * 取得閱讀趨勢資料的 Flow
     */
    override fun getPrivaDexFlow(): PrivaDexState {
        return PrivaDexState(
            readingTrendDao.getAllTrends() as Flow<List<ReadingTrendEntity>>                                  // 從資料庫取得資料
        )
    }

    /**
     * 取得由 DataStore 資料轉換的 Flow
     */
    override fun getPreferencesMapFlow(): PreferencesMapFlow {
        return PreferencesMapFlow(dataStore.data)
    }

    /**
     * 從 CMS 伺服器取得今日閱讀目標與時間並存入 DataStore
     */
    suspend fun updateReadingTimes() {
        val userId = sessionManager.getUserId()
        // Builds a new formatter on each call, using the device's default zone and locale, so the
        // date sent is the local calendar day.
        val formatter = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        val currentDate = formatter.format(Date())
        val call = cmsApiService.getEBookReadingGoalToday(userId, currentDate)
        val response = suspendCancellableCoroutine<EBookReadingGoalTodayResponse> { continuation ->
            call.enqueue(object : ApiCallback<EBookReadingGoalTodayResponse>() {
                override fun onFailure(e: Throwable) {
                    continuation.resumeWithException(e)
                }

                override fun onSuccess(response: EBookReadingGoalTodayResponse) {
                    continuation.resume(response)
                }
            })
            continuation.invokeOnCancellation { call.cancel() }
        }
        // Runs only after the goal request succeeds, and before today's server totals are stored.
        privaDexDao.clearUneditedRecords()
        // The server sends minutes and the DataStore holds milliseconds. For example, a goalTime
        // of 30 is stored as 1800000.
        dataStore.updateReadingTimes(
            TimeUnit.MINUTES.toMillis(response.goalTime.toLong()),
            TimeUnit.MINUTES.toMillis(response.dayTime.toLong())
        )
    }

    /**
     * 上傳未同步的閱讀記錄到伺服器
     */
    suspend fun uploadReadingRecords() {
        // With no stored records the method returns at once and makes no network call.
        val records = privaDexDao.getEditedRecords()
        if (records.isEmpty()) return

        val currentUserId = sessionManager.getUserId()
        // map is inline, so the suspending book lookup runs for each record in turn. If a book's
        // flow completes without emitting, first() throws and nothing is uploaded or deleted.
        val recordEntities = records.map { record: PrivaDexEntity ->
            val bookEntity: BookEntity = bookRepository.getBook(record.bookId).first()
            val bookId = bookEntity.bookId
            val writingLanguage = bookEntity.language ?: ""
            val bookType = bookEntity.drm.drmType.toInt()
            // Duration in milliseconds. For example, a start of 1000 and an end of 61000 give
            // 60000.
            val usageTime = record.endTime - record.startTime
            val endTime = dateFormatter.format(record.endTime)!!
            val startTime = dateFormatter.format(record.startTime)!!

            // The !! on the user id makes the whole upload throw a NullPointerException before the
            // POST when no id is stored.
            EBookPrivaDexRequestBody.Record(
                currentUserId!!,
                startTime,
                endTime,
                usageTime,
                record.sessionId,
                bookId,
                "android",
                deviceVendor,
                deviceModel,
                writingLanguage,
                bookType,
                OS_VERSION
            )
        }

        // All records go in one request, so the server accepts or rejects them together.
        val call = cmsApiService.postEBookPrivaDex(EBookPrivaDexRequestBody(recordEntities))
        suspendCancellableCoroutine<SimpleResponse> { continuation ->
            call.enqueue(object : ApiCallback<SimpleResponse>() {
                override fun onFailure(e: Throwable) {
                    continuation.resumeWithException(e)
                }

                override fun onSuccess(response: SimpleResponse) {
                    continuation.resume(response)
                }
            })
            continuation.invokeOnCancellation { call.cancel() }
        }
        // Reached only when the POST succeeds. On failure the exception propagates and every
        // record stays stored for a later call.
        privaDexDao.deleteByIds(records.map { it.rowId })
    }

    /**
     * 從 CMS 伺服器下載前一日的閱讀趨勢資料並更新資料庫
     */
    suspend fun updateReadingTrends() {
        val userId = sessionManager.getUserId()
        val formatter: DateFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        // Calendar.add steps back across month and year boundaries, so the first of a month gives
        // the last day of the previous month.
        val yesterdayDate = Calendar.getInstance().apply {
            add(Calendar.DATE, -1)
        }.time

        val call = cmsApiService.getEBookReadingTrend(
            userId,
            "day",
            formatter.format(yesterdayDate)
        )
        val response = suspendCancellableCoroutine<EBookReadingTrendResponse> { continuation ->
            call.enqueue(object : ApiCallback<EBookReadingTrendResponse>() {
                override fun onFailure(e: Throwable) {
                    continuation.resumeWithException(e)
                }

                override fun onSuccess(response: EBookReadingTrendResponse) {
                    continuation.resume(response)
                }
            })
            continuation.invokeOnCancellation { call.cancel() }
        }

        // The clear and the insert commit together in one Room transaction, and an exception
        // inside rolls back both. If records is null, the table is left empty.
        database.withTransaction {
            readingTrendDao.clearTrends()
            readingTrendDao.replaceTrends(
                response.records?.map { record: EBookReadingTrendResponse.Record ->
                    ReadingTrendEntity(
                        record.label,
                        record.value
                    )
                } ?: emptyList()
            )
        }
    }

    /**
     * 取得由 DataStore 資料轉換的 Flow
     */
    override fun getSettingsMapFlow(): SettingsMapFlow {
        return SettingsMapFlow(dataStore.data)
    }

    // The interface's suspending steps (Java, with the continuation last) run the steps above.
    override fun updateBookReading(bookId: String, endTime: Long, sessionId: String, startTime: Long, continuation: Continuation<in Unit>): Any? =
        suspend { addPrivaDex(bookId, endTime, sessionId, startTime) }.startCoroutineUninterceptedOrReturn(continuation)

    /**
     * Each of these overrides starts the matching suspend function with the caller's continuation.
     * It returns that function's result, or the suspended marker when the function had to wait.
     */
    override fun refreshPrivaDex(continuation: Continuation<in Unit>): Any? =
        ::updatePrivaDexCounts.startCoroutineUninterceptedOrReturn(continuation)

    override fun syncPrivaDex(continuation: Continuation<in Unit>): Any? =
        ::updateReadingTrends.startCoroutineUninterceptedOrReturn(continuation)

    override fun resetDailyCounts(continuation: Continuation<in Unit>): Any? =
        ::updateReadingTimes.startCoroutineUninterceptedOrReturn(continuation)

    override fun clearPrivaDex(continuation: Continuation<in Unit>): Any? =
        ::uploadReadingRecords.startCoroutineUninterceptedOrReturn(continuation)

    /**
     * 時鐘輔助物件
     * 提供時間相關的工具方法
     */
    object ClockHelper {
        /**
         * 取得今日開始時間（午夜）
         * @return 今日開始時間的毫秒數時間戳記
         */
        fun getStartOfToday(): Long {
            // Epoch milliseconds, like the stored record times and update stamps that it is compared
            // with, using the current zone offset.
            return java.time.LocalDate.now()
                .atStartOfDay()
                .toEpochSecond(java.time.OffsetDateTime.now().offset) * 1000
        }
    }
}

/** Uploads the stored reading sessions (the repository's clearPrivaDex), as the upload worker calls it. */
suspend fun PrivaDexRepository.sendOfflineData() {
    // Goes back from the continuation form of clearPrivaDex to a plain suspend call. The stored
    // records are deleted only if the upload succeeds.
    suspendCoroutineUninterceptedOrReturn<Unit> { continuation -> clearPrivaDex(continuation) }
}

// The Java DAOs', data store's and book table's calls in the suspending form that the steps above use.
private val PrivaDexDataStore.data: Flow<Preferences> get() = dataStore.data

/**
 * Hands an edit lambda to DataStore.edit, which applies it atomically to the stored preferences.
 */
private suspend fun PrivaDexDataStore.updatePrivaDexCounts(days: Int, weeks: Int, booksThisMonth: Int) {
    dataStore.edit(UpdatePrivaDexCounts(days, weeks, booksThisMonth, null) as suspend (MutablePreferences) -> Unit)
}

private suspend fun PrivaDexDataStore.updateReadingTimes(goalToday: Long, timeToday: Long) {
    dataStore.edit(UpdateReadingTimes(goalToday, timeToday, null) as suspend (MutablePreferences) -> Unit)
}

/**
 * The unchecked cast assumes fetchContent's flow emits BookEntity values. A flow of another type
 * fails later, when an element is used.
 */
@Suppress("UNCHECKED_CAST")
private fun app.book.ContentRepository.getBook(bookId: String): Flow<BookEntity> = fetchContent(bookId) as Flow<BookEntity>

/**
 * Each of these adapters passes the current continuation to the Java DAO method. The coroutine
 * then either gets the value directly or waits until the DAO resumes it.
 */
private suspend fun PrivaDexDao.insertRecord(record: PrivaDexEntity) =
    suspendCoroutineUninterceptedOrReturn<Unit> { insertRecord(record, it) }

private suspend fun PrivaDexDao.getEditedRecords() =
    suspendCoroutineUninterceptedOrReturn<List<PrivaDexEntity>> { getEditedRecords(it) }

private suspend fun PrivaDexDao.deleteByIds(ids: List<Int>) =
    suspendCoroutineUninterceptedOrReturn<Unit> { deleteByIds(ids, it) }

private suspend fun PrivaDexDao.clearUneditedRecords() =
    suspendCoroutineUninterceptedOrReturn<Unit> { clearUneditedRecords(it) }

private suspend fun ReadingTrendDao.clearTrends() =
    suspendCoroutineUninterceptedOrReturn<Unit> { clearTrends(it) }

private suspend fun ReadingTrendDao.replaceTrends(trends: List<ReadingTrendEntity>) =
    suspendCoroutineUninterceptedOrReturn<Unit> { replaceTrends(trends, it) }
