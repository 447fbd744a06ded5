package tw.com.dordalor.app.books_ebook_android.worker

import actionlog.ActionLogRepository
import analytics.AnalyticsLogger
import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ForegroundInfo
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.await
import app.background.BookDownloadTask
import app.background.DownloadCheckSupplier
import app.background.DownloadRequestSupplier
import app.background.FlowCompletionTask
import app.book.model2.Book
import app.dravevo.BookRepository2
import app.dravevo.BookUpdateTask
import app.dravevo.BookUrlResponseHandler
import app.dravevo.CacheRepository
import app.dravevo.DeviceStatusProvider
import app.dravevo.DownloadUrlMapper2
import app.dravevo.ServiceLocator
import app.dravevo.ServiceLocator2
import app.files.FileRepository
import app.stream.StreamWrapper
import app.util.BookLayout
import app.util.DownloadStatus
import book.ClearLocalBookFilesUseCase
import broadcast.ProgressReceiver
import holders.RepositoryHolder
import holders.RepositoryOwner
import holders.RepositoryReference
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import io.reactivex.rxjava3.core.Single
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import progress.CancelToken
import retrofit2.Callback
import tw.com.dordalor.app.books_ebook_android.R
import tw.com.dordalor.app.books_ebook_android.model.BookVO
import tw.com.dordalor.app.books_ebook_android.model.SystemVO
import tw.com.dordalor.app.books_ebook_android.model.UserVO
import tw.com.dordalor.lib_cms_api.response.BookDownLoadURLResponse
import java.io.FileInputStream
import java.io.InputStream
import java.io.OutputStream
import java.text.DecimalFormat

/**
 * Downloads one book's EPUB (input key "bookId") into the encrypted EPUB files, blocking the worker
 * thread until the download flow ends: the book's info is fetched first and a stale copy is cleared
 * (SaveListLambda), then the ePlan start log is sent, the download URL is asked for and the files
 * are fetched (DownloadUrlMapper2, EpubDownloadTask) with their progress in the notification; a
 * finished download marks the book as downloaded (BookDownloadTask) and the ePlan end log follows.
 * A failure of the download is counted on the flow's token (ErrorConsumer).
 */
class EpubDownloadWorker(
    context: Context,
    parameters: WorkerParameters,
    val clearLocalBookFilesUseCase: ClearLocalBookFilesUseCase,
    val epubStorage: RepositoryHolder,
    private val streamFiles: RepositoryOwner,
    private val analyticsLogger: AnalyticsLogger,
    private val scriptFiles: RepositoryReference,
    private val actionLogRepository: ActionLogRepository,
) : BaseWorker(context, parameters) {

    /** The download logs (ePlan start and end) go through this source. */
    @JvmField
    val serviceLocator: ServiceLocator2 = ServiceLocator.getDownloadLogStore(context)

    val bookRepository = ServiceLocator.getFileStore(context) as BookRepository2
    private val downloadManager = ServiceLocator.getCacheStore(context) as CacheRepository

    /** Ends the download flow on stop; its counter holds the failures of the flow. */
    private val processFlow = CancelToken()

    /** Last byte count shown, so a repeated count posts no new notification. */
    private var lastProgress = -1L

    object Scheduler {
        const val TAG = "epub_download_worker_76754e72193242d797567a4191359bcf"

        @JvmStatic
        fun createRequest(bookId: String): OneTimeWorkRequest {
            val builder = OneTimeWorkRequest.Builder(EpubDownloadWorker::class.java)
                .addTag(TAG)
                // The request runs only with a connected network.
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                // Input key "bookId" must match the one read in getBookId.
                .setInputData(Data.Builder().putString("bookId", bookId).build())
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                builder.setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
            }
            return builder.build()
        }
    }

    /**
     * The stream layer of the downloaded files: what the download writes is encrypted and what it
     * reads back (container.xml, the package document) is decrypted by the EPUB files repository.
     */
    class EncryptedStreamWrapper(private val files: FileRepository) : StreamWrapper {
        override fun wrapOutput(sourceStream: OutputStream): OutputStream = files.wrapOutput(sourceStream)

        override fun wrapInput(sourceStream: FileInputStream): InputStream = files.wrapInput(sourceStream)
    }

    /**
     * Marks the given books as downloaded: each stored book's local version becomes its current
     * version, and its local file path the book's EPUB files.
     */
    class UpdateBooksTask(
        private val worker: EpubDownloadWorker,
        private val ids: List<String>,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
    ) : suspend CoroutineScope.() -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            val dao = worker.bookRepository.localSource
            for (bookId in ids) {
                val stored = dao.findBook(bookId) ?: continue
                BookUpdateTask(worker.bookRepository, bookId, stored.bookBookVersion).run()
                dao.updateField(bookId, worker.epubStorage.source.getFile(bookId).absolutePath)
            }
        }
    }

    override fun getChannelId(): String = applicationContext.getString(R.string.book_download_channel_id)

    override fun getChannelName(): String = applicationContext.getString(R.string.book_download_channel_name)

    override fun doWork(): Result {
        val context = applicationContext
        val bookId = getBookId()

        // A tiny nonzero value marks the book as started before any real progress; a failure or a
        // stop resets it to 0, and completion sets it to 100 (percent, as the media download sends it).
        ProgressReceiver.send(context, bookId, 0.0001f)
        val cancelIntent = WorkManager.getInstance(context).createCancelPendingIntent(id)
        notificationBuilder = getNotification()
            .addAction(android.R.drawable.ic_delete, context.getString(R.string.dialog_cancel), cancelIntent)

        // The book's info and DRM settings are stored first, then the book is read back.
        val book = Ref.ObjectRef<BookVO>()
        try {
            bookRepository.fetchClassification(bookId).blockingAwait()
            book.element = BookVO.fromRecord(context, bookRepository.fetchBooks(bookId).blockingGet() as Book)
        } catch (e: Throwable) {
            stopped = true
            ProgressReceiver.send(context, bookId, 0f)
            notifyIfBackground(context.getString(R.string.book_download_download_failed))
            return Result.failure()
        }
        if (shouldStop()) return Result.failure()

        // Trial copies are tracked as "試閱", full copies as "正式".
        val params = Bundle()
        params.putString("event_content", book.element.coverLargeUrl)
        params.putString("event_content_type", if (book.element.isExclusive) "試閱" else "正式")
        analyticsLogger.logEvent("下載書籍", params)

        if (book.element.downloadStatus != DownloadStatus.UP_TO_DATE) {
            // A stale copy (an older version) is removed before the new one is fetched.
            runBlocking { SaveListLambda(this@EpubDownloadWorker, listOf(bookId)).invoke() }
        }

        val system = SystemVO.fromResponse((ServiceLocator.getLanguageStore(context) as DeviceStatusProvider).buildStatus())
        val user = UserVO.fromProfile(ServiceLocator.getShelfStore(context).getSsoConfig())
        val files = epubStorage.source
        // The fifth argument is the cover's address (efile_cover_url: Book.coverUrl, which BookVO holds as publishDate).
        val mapper = DownloadUrlMapper2(
            downloadManager, processFlow, bookId, BookLayout.toCode(book.element.contentFormat),
            book.element.publishDate, EncryptedStreamWrapper(streamFiles.source), files.getFile(bookId)
        )
        val downloadUrl = Single.create<BookDownLoadURLResponse> { emitter ->
            @Suppress("UNCHECKED_CAST")
            downloadManager.api.getBookDownloadUrl(bookId)
                .enqueue(BookUrlResponseHandler(emitter) as Callback<BookDownLoadURLResponse>)
        }
        @Suppress("UNCHECKED_CAST")
        val download: Observable<Long> = downloadUrl.flatMapObservable { response ->
            Observable.create(mapper.apply(response) as ObservableOnSubscribe<Long>)
        }

        // The ePlan logs are reports only: a failed log does not fail the download.
        Completable.defer { DownloadRequestSupplier(book.element, this, system, user).get() as Completable }
            .onErrorComplete()
            .andThen(download)
            .doOnComplete(BookDownloadTask(processFlow, book, this))
            .concatWith(Completable.defer { DownloadCheckSupplier(book.element, this, system, user).get() as Completable }.onErrorComplete())
            .doFinally(FlowCompletionTask(processFlow))
            .blockingSubscribe(
                { bytes -> runBlocking { EpubSaveContinuation(this@EpubDownloadWorker, book, bytes)() } },
                ErrorConsumer(processFlow, book, this)
            )

        val failed = processFlow.counter.get() > 0 || shouldStop()
        if (!failed) {
            ProgressReceiver.send(context, bookId, 100f)
        } else if (!isStopped) {
            notifyIfBackground(context.getString(R.string.book_download_x_download_failed, book.element.publisherName))
        }
        setForegroundAsync(resultInfo(book.element, !failed))
        return if (failed) Result.failure() else Result.success()
    }

    /**
     * Shows the download's progress: the percent goes to the progress broadcast, the byte count to
     * the notification. A count of 0 (after a failure) resets the book's progress.
     */
    suspend fun saveEpub(book: BookVO, downloadedBytes: Long, fileSize: Long?) {
        val total = fileSize ?: 0L
        ProgressReceiver.send(
            applicationContext, book.bookId,
            if (total > 0L) (downloadedBytes.toFloat() / total * 100f).coerceAtMost(100f) else 0f
        )
        if (downloadedBytes == lastProgress) return
        lastProgress = downloadedBytes
        val builder = getNotification()
        builder.setContentTitle(book.publisherName)
        if (total > 0L) {
            // For example, 1234 of 5000 bytes shows "24.68 %".
            val percentText = synchronized(PROGRESS_FORMAT) { PROGRESS_FORMAT.format(downloadedBytes.toFloat() / total * 100f) }
            builder.setContentText(percentText + " %")
            builder.setProgress(total.toInt(), downloadedBytes.toInt(), false)
        } else {
            builder.setProgress(0, 0, true)
        }
        setForegroundAsync(ForegroundInfo(book.bookId.hashCode(), builder.build())).await()
    }

    private fun resultInfo(book: BookVO, succeeded: Boolean): ForegroundInfo {
        val builder = getNotification()
        builder.setContentTitle(book.publisherName)
        builder.setContentText(
            applicationContext.getString(
                if (succeeded) R.string.book_download_download_complete else R.string.book_download_download_failed
            )
        )
        builder.setProgress(1, 1, false)
        // The id is the book id's hash, so the result replaces the progress entry.
        return ForegroundInfo(book.bookId.hashCode(), builder.build())
    }

    fun getBookId(): String = inputData.getString("bookId")!!

    override fun onStopped() {
        val bookId = getBookId()
        // The running download stops at its next check, and its task is forgotten.
        processFlow.cancel()
        downloadManager.sessionCache.remove(bookId)?.cancelled = true
        ProgressReceiver.send(applicationContext, bookId, 0f)
    }

    companion object {
        /** Keeps at most two decimals. */
        @JvmField
        val PROGRESS_FORMAT = DecimalFormat("###.##")
    }
}
