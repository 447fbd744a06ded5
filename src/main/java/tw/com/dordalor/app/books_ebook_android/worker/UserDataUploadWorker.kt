package tw.com.dordalor.app.books_ebook_android.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.dravevo.ServiceLocator
import kotlinx.coroutines.rx3.await
import app.data.privadex.PrivaDexRepository
import app.data.privadex.sendOfflineData
import app.repository.BookRepository
import domain.repository.ReadListRepository
import tw.com.dordalor.app.books_ebook_android.model.UserVO
import app.sso.SsoApi as UserRepository

/**
 * 將 User 上傳資料在背景同步資料到 Server
 */
class UserDataUploadWorker(
    context: Context,
    parameters: WorkerParameters,
    val privaDexRepository: PrivaDexRepository
) : CoroutineWorker(context, parameters) {

    private val bookRepository: BookRepository = ServiceLocator.getBookRepository(context)

    // The reading statistics are the reading sessions that the PrivaDex repository keeps and uploads
    // (EBookPrivaDex) under the member's id.
    private val readStatsRepository: PrivaDexRepository = privaDexRepository

    private val readListRepository: ReadListRepository = ServiceLocator.getReadListRepository(context)

    private val userRepository: UserRepository = ServiceLocator.getUserRepository(context)

    override suspend fun doWork(): Result {
        // 嘗試三次就失敗
        if (runAttemptCount > 2) return Result.failure()

        // Sync runs only for a profile with an email; otherwise nothing is uploaded and the worker
        // still succeeds.
        if (UserVO.fromProfile(userRepository.ssoConfig).hasEmail) {
            // Steps run one at a time in this order; a failing await throws and skips every later
            // step.
            bookRepository.syncAllBookNote().await()
            bookRepository.syncAllBookMark().await()
            bookRepository.syncAllHighlight().await()
            bookRepository.syncAllReadProgress().await()
            // Refreshed before the profile is read again below, so the stats upload uses the
            // updated memberId or account.
            userRepository.syncUserProfile().await()
            // The sessions go up under the member id kept since sign-in (UserInfoPrefs); the offline
            // step below then finds none left (it sends nothing when none is pending).
            readStatsRepository.sendOfflineData()
            // 傳送離線資料
            privaDexRepository.sendOfflineData()
            readListRepository.syncAllReadList().await()
            bookRepository.syncAllBookCategory().await()
            readListRepository.syncAllOrderBase().await()
            bookRepository.syncAllBookStatus().await()
        }

        return Result.success()
    }
}
