/*
 * Keeps the signed-in user's data up to date as a periodic WorkManager job that runs every 8 hours
 * on a connected network. It runs as a foreground data-sync task. doWork first refreshes
 * categories and subscription status, then pages through the buy-list sync. Only when the profile
 * has an email does it go on to the read list, profile, SSO token, the three annotation types and
 * the PrivaDex steps, all stamped with one server time fetched at the start. Any failure except
 * cancellation asks WorkManager to retry. The extension functions at the end let doWork await the
 * repository's continuation-style Java methods.
 */
package tw.com.dordalor.app.books_ebook_android.worker

import androidx.core.app.NotificationCompat.Builder as NotificationCompatBuilder
import kotlinx.coroutines.rx3.await
import sso.SiblingAccountStore
import app.notes.model.AnnotationType
import sso.CompatHelper
import tts.AvailabilityChannelHelper
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import androidx.work.Constraints
import androidx.work.ForegroundInfo
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import prefs.store.BiometricPrefs
import actionlog.ActionLogRepository
import android.app.NotificationManager
import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.sso.SsoApi as UserRepository
import app.dravevo.ServiceLocator
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.CancellationException
import app.repository.BookRepository
import app.source.CategoryRepository
import domain.repository.CmsServerTimeRepository
import domain.repository.ReadListRepository
import gateways.SubscriptionPackageRepository
import app.data.privadex.PrivaDexRepository
import book.ClearLocalBookFilesUseCase
import tw.com.dordalor.app.books_ebook_android.R
import tw.com.dordalor.app.books_ebook_android.model.UserVO
import java.util.concurrent.TimeUnit

/**
 * The three constructor arguments must be supplied by whatever worker factory builds this class,
 * because WorkManager's default factory only passes the context and parameters.
 */
class UserDataUpdateWorker(
    context: Context, parameters: WorkerParameters,
    private val clearLocalBookFilesUseCase: ClearLocalBookFilesUseCase,
    private val privaDexRepository: PrivaDexRepository,
    private val actionLogRepository: ActionLogRepository,
) : CoroutineWorker(context, parameters) {
    /**
     * Only builds the request; enqueuing it, and the policy for any existing work, is left to the
     * caller.
     */
    object Scheduler {
        /**
         * The tag lets callers query or cancel this periodic work without knowing its request id.
         */
        private const val TAG = "user_data_update_worker_66d18b8def6149078b4d-843cba764c36"

        @JvmStatic
        fun createPeriodicRequest(): PeriodicWorkRequest {
            // A connected network is required because every step of doWork talks to the server.
            return PeriodicWorkRequest.Builder(UserDataUpdateWorker::class.java, 8L, TimeUnit.HOURS)
                .addTag(TAG)
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .build()
        }
    }


    companion object {
        /**
         * One fixed id is used for every ForegroundInfo, so repeated setForeground calls update
         * the same notification instead of adding new ones.
         */
        private const val NOTIFICATION_ID = 1826151672
    }

    /**
     * Declared without an initializer, so it must be assigned in init before getForegroundInfo can
     * build a notification.
     */
    private val notificationBuilder: NotificationCompatBuilder

    /**
     * These repositories are resolved through ServiceLocator with the application context when the
     * worker is constructed, not passed in like the constructor dependencies.
     */
    private val bookRepository: BookRepository = ServiceLocator.getBookRepository(applicationContext)
    private val categoryRepository: CategoryRepository = ServiceLocator.getCategoryRepository(applicationContext)
    private val cmsServerTimeRepository: CmsServerTimeRepository =
        ServiceLocator.getCmsServerTimeRepository(applicationContext)
    private val annotationRepository = ServiceLocator.getAnnotationRepository(applicationContext)
    private val readListRepository: ReadListRepository = ServiceLocator.getReadListRepository(applicationContext)
    private val subscriptionPackageRepository: SubscriptionPackageRepository =
        ServiceLocator.getSubscriptionPackageRepository(applicationContext)
    private val userRepository: UserRepository = ServiceLocator.getUserRepository(applicationContext)
    private val biometricPreferencesService: BiometricPrefs = BiometricPrefs.getInstance(applicationContext)

    init {
        val channelId = context.getString(R.string.channel_worker)

        // Check if android version is greater than 8 or not
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel has to exist before notificationBuilder's channelId is used on API 26+,
            // or the foreground notification would not be shown there.
            val channel = CompatHelper.createChannel(
                channelId, context.getString(R.string.channel_worker_name)
            )
            AvailabilityChannelHelper.hideBadge(channel)

            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }

        // Initializing notification builder
        notificationBuilder = NotificationCompatBuilder(context, channelId)
            .setContentTitle(context.getString(R.string.notification_contentTitle))
            .setSmallIcon(R.drawable.splash_logo)
    }

    override suspend fun doWork(): Result {
        return try {
            // Combines the WorkRequest UUID with the attempt number, so the first retry of a run
            // reads like "<uuid> (1)".
            val workerId = "$id ($runAttemptCount)"

            // Attempts 0, 1 and 2 do the work; a fourth attempt (count 3) gives up at once with
            // failure.
            if (runAttemptCount > 2) return Result.failure()

            updateForegroundInfo()

            // This flag decides whether the user-specific block below runs at all.
            val hasEmail = UserVO.fromProfile(userRepository.getSsoConfig()).hasEmail

            // This single server time is reused by the category update, saveLastQueryTime,
            // resetForNewUser and setTokenExpireTime.
            val serverTime = cmsServerTimeRepository.serverTime.await()
            categoryRepository.updateCategoryList(serverTime).await()
            subscriptionPackageRepository.getSubscriptionStatus().await()

            val syncBookShelfLimit = 100
            var offset = 0
            var totalItems = 0
            var page = 0
            do {
                ++page
                // The callback is not a suspend function, so runBlocking holds the calling thread
                // until the files are cleared.
                val size = bookRepository.fetchNextBuyListSyncList(offset, workerId) { removedBookIds ->
                    // Clear local files for the books the sync hands back
                    runBlocking { clearLocalBookFilesUseCase.execute(removedBookIds) }
                }.await()
                // The next offset comes from the returned page, not the local counter. With a
                // total of 250 the loop fetches offsets 0, 100 and 200, then stops at 300. A total
                // of 0 still makes one fetch.
                offset = size.offset + syncBookShelfLimit
                totalItems = size.total
            } while (offset < totalItems)

            // Stored only after every page succeeded, because any exception above skips this line
            // and goes to retry.
            bookRepository.saveLastQueryTime(serverTime).await()

            if (hasEmail) {
                readListRepository.syncReadList().await()
                userRepository.updateUserProfile().await()

                if (biometricPreferencesService.isSsoLogin() &&
                    biometricPreferencesService.ssoAccessToken.isNotEmpty()
                ) {
                    // access token 是否過期
                    if (SiblingAccountStore.isTimestampEnded(
                            BiometricPrefs.getInstance(applicationContext).ssoLoginAccessTokenExpireTime
                        )
                    ) {
                        // The renewed access token, stored as received, is stored again encrypted
                        // as the sibling apps read it (SSOContentProvider, SsoLoginDataCallback).
                        val needEncrypt = userRepository.getAppSsoState().await()
                        // When getAppSsoState emits false, the token stays as it was stored.
                        if (needEncrypt) {
                            biometricPreferencesService.ssoLoginAccessToken =
                                SiblingAccountStore.encryptForSiblingApp(userRepository.getSSOAccessToken())
                        }
                    }
                }

                readListRepository.updateReadList().await()

                // 載入書籤
                offset = 0
                totalItems = 0
                do {
                    val size = annotationRepository.refreshUserAnnotation(offset, AnnotationType.BOOKMARK).await()
                    // Each annotation type pages the same way as the buy list, 100 per step,
                    // restarting from offset 0 for the next type.
                    offset = size.offset + 100
                    totalItems = size.total
                } while (offset < totalItems)

                // 載入筆記
                offset = 0
                totalItems = 0
                do {
                    val size = annotationRepository.refreshUserAnnotation(offset, AnnotationType.FEEDBACK).await()
                    offset = size.offset + 100
                    totalItems = size.total
                } while (offset < totalItems)

                // 載入劃線
                offset = 0
                totalItems = 0
                do {
                    val size = annotationRepository.refreshUserAnnotation(offset, AnnotationType.HIGHLIGHT).await()
                    offset = size.offset + 100
                    totalItems = size.total
                } while (offset < totalItems)

                // Runs only after all three annotation types have been fully paged in.
                annotationRepository.resetForNewUser(serverTime).await()

                // These steps run one after another; each call returns only when the Java method
                // resumes its continuation.
                privaDexRepository.refreshPrivaDex()
                privaDexRepository.syncPrivaDex()
                privaDexRepository.resetDailyCounts()
            }
            // Runs whether or not the user has an email, after whichever branch was taken.
            userRepository.setTokenExpireTime(serverTime)


            // 完成
            Result.success()
        } catch (e: CancellationException) {
            // Rethrown so WorkManager's cancellation is not turned into a retry; this catch must
            // come before the general Exception catch.
            throw e
        } catch (e: Exception) {
            e.toString()
            // Any other exception from any step leads to a retry, limited by the runAttemptCount
            // check above.
            Result.retry()
        }
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        // From API 29 a foreground service type is passed, declaring this work as data sync; older
        // versions use the two-argument constructor.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ForegroundInfo(
                NOTIFICATION_ID, notificationBuilder.build(),
                ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
            )
        } else ForegroundInfo(
            NOTIFICATION_ID, notificationBuilder.build())

    }

    private suspend fun updateForegroundInfo() {
        // A stopped worker does not try to promote itself to the foreground.
        if (isStopped) return
        try {
            val foregroundInfo = getForegroundInfo()
            // setForeground can throw IllegalStateException, for example when the platform refuses
            // to start a foreground service from the background; the sync then goes on without the
            // notification.
            setForeground(foregroundInfo)
        } catch (e: IllegalStateException) {
            // Keep working without the foreground notification
        }
    }
}

/** The repository's suspending steps (Java, with the continuation last), as doWork calls them. */
suspend fun PrivaDexRepository.refreshPrivaDex() {
    // suspendCoroutineUninterceptedOrReturn hands the current continuation to the member method.
    // If it returns COROUTINE_SUSPENDED the coroutine waits for the resume; otherwise the returned
    // value completes the call at once.
    suspendCoroutineUninterceptedOrReturn<Unit> { continuation -> refreshPrivaDex(continuation) }
}

/**
 * Same bridge for the sync step, which doWork calls after refreshPrivaDex has finished.
 */
suspend fun PrivaDexRepository.syncPrivaDex() {
    suspendCoroutineUninterceptedOrReturn<Unit> { continuation -> syncPrivaDex(continuation) }
}

/**
 * Same bridge for resetting daily counts, the last PrivaDex step in doWork.
 */
suspend fun PrivaDexRepository.resetDailyCounts() {
    suspendCoroutineUninterceptedOrReturn<Unit> { continuation -> resetDailyCounts(continuation) }
}
