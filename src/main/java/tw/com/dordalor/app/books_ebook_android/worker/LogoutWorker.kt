/*
 * Signs the user out as a background coroutine job. It reads the stored tokens and reports the
 * last login when an access token exists. It then waits for the SSO status and, on the IO
 * dispatcher, clears local book data and each repository's cache in turn before dropping the auth
 * token and web cookies. A message tells the user the outcome, and a failure is rethrown after its
 * message.
 */
package tw.com.dordalor.app.books_ebook_android.worker

import kotlinx.coroutines.Dispatchers
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import sso.SiblingAccountStore as TokenCodec
import app.dravevo.ServiceLocator
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.CompletableSource
import kotlinx.coroutines.delay
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.withContext
import message.showMessage
import prefs.store.BiometricPrefs
import app.contract.AnnotationRepository
import app.source.CategoryRepository
import domain.repository.ReadListRepository
import contracts.SearchRepository
import gateways.SubscriptionPackageRepository
import app.contract.CookieWriter as WebViewCookieRepository
import sso.SecurityUtils
import tw.com.dordalor.app.books_ebook_android.R
import book.ClearAllLocalBookDataUseCase
import app.sso.SsoApi

class LogoutWorker(
    context: Context,
    parameters: WorkerParameters,
    private val clearAllLocalBookDataUseCase: ClearAllLocalBookDataUseCase
) : CoroutineWorker(context, parameters) {
    private val categoryRepository: CategoryRepository = ServiceLocator.getCategoryRepository(context)
    private val bookRepository: AnnotationRepository = ServiceLocator.getPaymentStore(context)
    private val readListRepository: ReadListRepository = ServiceLocator.getReadListRepository(context)
    private val searchRecordRepository: SearchRepository = ServiceLocator.getSearchRecordRepository(context)
    private val subscriptionPackageRepository: SubscriptionPackageRepository = ServiceLocator.getSubscriptionPackageRepository(context)
    private val userRepository: SsoApi = ServiceLocator.getUserRepository(context)
    private val webViewCookieRepository: WebViewCookieRepository = ServiceLocator.getWebViewCookieRepository(context)
    private val localBookDataCache: BiometricPrefs

    init {
        this.localBookDataCache = BiometricPrefs.getInstance(context)
    }

    private val workerContext: Context = context

    override suspend fun doWork(): Result {
        try {
            val ssoToken = TokenCodec.decode(localBookDataCache.ssoToken)
            val accessToken = TokenCodec.decode(localBookDataCache.ssoLoginAccessToken)
            // The last-login report is sent only when a decoded access token exists.
            if (accessToken != null) {
                val encryptedSsoToken = SecurityUtils.rsaEncrypt(workerContext, ssoToken).replace("\n","")
                // This call is fire-and-forget: LogoutObserver ignores its completion and errors,
                // and doWork never waits for it.
                userRepository.updateLastLogin(encryptedSsoToken,accessToken).observeOn(AndroidSchedulers.mainThread()).subscribe(LogoutObserver())
            }

            // Pauses 300 ms before querying the SSO status; an error from getSsoStatus surfaces
            // through await and goes to the catch block.
            delay(300)

            userRepository.getSsoStatus().await()

            withContext(Dispatchers.IO) {
                // Each clearing Completable is awaited before the next is requested, so the steps
                // run strictly in order and the first failure skips the rest.
                var clearStep:CompletableSource
                clearAllLocalBookDataUseCase()
                clearStep = categoryRepository.refreshClassificationsIfStale()
                clearStep.await()
                clearStep = bookRepository.clearBooks()
                clearStep.await()
                clearStep = readListRepository.clearCache()
                clearStep.await()
                clearStep = searchRecordRepository.deleteOokDatas()
                clearStep.await()
                clearStep = subscriptionPackageRepository.clearUserSignUpData()
                clearStep.await()

                // The auth token and cookies are removed only after every clearing step has
                // completed.
                userRepository.clearAuthToken()
                webViewCookieRepository.removeAllCookies()
            }
            showMessage(applicationContext.getString(R.string.signout_complete))
            return Result.success()
        } catch (e: Throwable) {
            showMessage(applicationContext.getString(R.string.signout_failed))
            throw e
        }
    }
}
