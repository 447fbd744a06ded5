package app.cms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static host.SignedIn.request;
import static host.SignedIn.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.work.WorkInfo;
import androidx.work.impl.WorkManagerImpl;
import app.book2.BookEntity;
import app.dravevo.BookRepository2;
import app.dravevo.ServiceLocator;
import app.dravevo.SessionStore;
import app.indexing.BookSyncMapper;
import app.login.LoginFragment;
import app.sso.AuthRepository;
import app.login.LoginViewModel;
import app.background.WorkerHolder;
import host.SignedIn;
import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.util.List;
import okhttp3.HttpUrl;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import prefs.store.BiometricPrefs;
import prefs.store.UserInfoPrefs;
import sso.SiblingAccountStore;
import start.Start;
import tw.com.dordalor.app.books_ebook_android.AppComponentImpl;
import tw.com.dordalor.app.books_ebook_android.MainApplication;
import tw.com.dordalor.app.books_ebook_android.activity.login.LoginActivity;
import tw.com.dordalor.app.books_ebook_android.model.UserVO;
import tw.com.dordalor.app.books_ebook_android.worker.WorkScheduler;
import tw.com.dordalor.lib_cms_api.response.ListBookAndDrmResponse;

/**
 * The seeded account through the program's own joins, against the server's stand-in: the login
 * screen takes the web login page's code (LoginFragment.shouldOverrideUrl, MemberLoginHandler,
 * AuthRepository), the bookcase syncs into Room (BookRepository2.fetchNextBuyListSyncList, as
 * UserDataUpdateWorker pages it) and the EPUB downloads through WorkManager (WorkScheduler,
 * EpubDownloadWorker) into the EPUB files that the reader opens. The start's runner (a HostRunner)
 * starts the stand-in and creates the manifest's providers before MainApplication, as Android does.
 */
@RunWith(Start.Runner.class)
public class SignInSyncDownloadTest {
    private static final String EPUB = "E050000001_reflowable_normal", AUDIO = "E070000001_audio_normal";
    /** WorkScheduler's unique name of the sync that sign-in starts. */
    private static final String SYNC = "user_data_update_worker_66d18b8def6149078b4d-843cba764c36";
    /** WorkScheduler's unique name of the book's download. */
    private static final String UNIQUE = "epub_download_worker_76754e72193242d797567a4191359bcf." + EPUB;

    /** Room answers off the main thread only, as the program reads it. */
    private static <T> T onIo(Callable<T> query) {
        return Single.fromCallable(query).subscribeOn(Schedulers.io()).blockingGet();
    }

    @Test
    public void theSeededAccountSignsInSyncsItsBookcaseAndDownloadsAnEpub() throws Exception {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();

        // (1) The login screen: its web page's code goes through the fragment and its view model.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        LoginFragment fragment = (LoginFragment) activity.getSupportFragmentManager().findFragmentByTag(LoginActivity.loginTag);
        waitFor(() -> shadowOf(fragment.webView2).getLastLoadedUrl() != null);
        // what the login page does in the WebView: posts account and password
        String back = SignedIn.postLoginPage(HttpUrl.get(shadowOf(fragment.webView2).getLastLoadedUrl()), SignedIn.PASSWORD);
        assertTrue(fragment.shouldOverrideUrl(request(back)));
        LoginViewModel.LoginUiState state = (LoginViewModel.LoginUiState) fragment.getViewModel().getState();
        waitFor(() -> state.loginDone.holder.content != null
                && "cms".equals(BiometricPrefs.getInstance(app).getSsoLoginClientId()));
        String cmsToken = UserInfoPrefs.getInstance(app).prefs.getString("cmsToken", null);
        assertNotNull(cmsToken);
        assertEquals(cmsToken, ((SessionStore) ServiceLocator.getUserStore(app)).getCmsToken());
        // SetSsoHandler stored the server's SSO token (RSA, the project's key pair); CallbackAdapter
        // decrypted it with SecurityUtils and keeps it AES-encrypted for the sibling apps.
        assertTrue(SiblingAccountStore.decryptAes(BiometricPrefs.getInstance(app).getSsoToken()).matches("[0-9a-f]{32}"));

        // (2) The sync that sign-in enqueued (UserDataUpdateWorker), started as the scheduler would;
        // it ends by storing the server time (setTokenExpireTime) once every step has succeeded.
        assertTrue(UserVO.fromProfile(AuthRepository.loadMemberInfo(UserInfoPrefs.getInstance(app))).hasEmail);
        WorkManagerImpl work = WorkManagerImpl.getInstance(app);
        SignedIn.startWork(SYNC);
        waitFor(() -> AuthRepository.loadMemberInfo(UserInfoPrefs.getInstance(app)).lastDataUpdateTime != 0);
        BookRepository2 books = (BookRepository2) ServiceLocator.getFileStore(app);
        BookEntity stored = onIo(() -> books.localSource.findBook(EPUB));
        assertEquals("The Lighthouse Keeper", stored.bookName);
        assertEquals(DateCryptoUtils.slashDateFormat.parse("2024/01/15").getTime(), (long) stored.publicationDate);
        assertTrue(stored.bookcase.bookcaseIsBuyOut);
        BookEntity audio = onIo(() -> books.localSource.findBook(AUDIO));
        assertEquals(DateCryptoUtils.slashDateFormat.parse("2024/02/01").getTime(), (long) audio.publicationDate);
        assertTrue(audio.bookcase.bookcaseIsBuyOut);

        // (3) The EPUB download through the work manager, into the EPUB files that the reader opens.
        assertTrue(((WorkScheduler) WorkerHolder.getInstance(app)).enqueueEpubDownload(EPUB));
        // The in-process scheduler's step: under the host the application info names no process,
        // so GreedyScheduler takes this for a secondary process and leaves the work to the test.
        SignedIn.startWork(UNIQUE);
        waitFor(() -> {
            try {
                List<WorkInfo> infos = work.getWorkInfosForUniqueWork(UNIQUE).get();
                return !infos.isEmpty() && infos.get(0).getState().isFinished();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(WorkInfo.State.SUCCEEDED, work.getWorkInfosForUniqueWork(
                UNIQUE).get().get(0).getState());
        // The book's row points at the folder where Epub3WebViewFragment.resolveBookFile reads it.
        app.files.FileRepository files = ((AppComponentImpl) app.generatedComponent()).epubFilesRepository.get();
        File folder = files.getFile(EPUB);
        assertEquals(folder.getAbsolutePath(), onIo(() -> books.localSource.findBook(EPUB)).local.localFilePath);
        try (java.io.InputStream chapter = files.wrapInput(new FileInputStream(new File(folder, "OEBPS/chapter1.xhtml")))) {
            assertTrue(new String(chapter.readAllBytes(), StandardCharsets.UTF_8).contains("lit the lamp"));
        }

        // (4) Later pages as the sync maps them (BookSyncMapper): a book taken off the bookcase while
        // still listed in the archive gets no read-list row back; a book with no read-list ids at all is stored.
        BookSyncMapper mapper = new BookSyncMapper(books, (app.repository.BookRepository.Session) removed -> { });
        String kept = "{'book_uni_id':'E050000098_reflowable_normal','item_info':{'c_title':'Kept','item':'E050000098','readlist_idnames':['archive'],'drm_info':{}%s}}";
        onIo(() -> mapper.apply(page(String.format(kept, ""))));
        assertEquals(1, onIo(() -> books.nextBuyDao.findByIds(List.of("E050000098_reflowable_normal"))).size());
        onIo(() -> mapper.apply(page(String.format(kept, ",'action':'del'") + ",{'book_uni_id':'E050000099_reflowable_normal','item_info':{'c_title':'New','drm_info':{}}}")));
        assertTrue(onIo(() -> books.nextBuyDao.findByIds(List.of("E050000098_reflowable_normal"))).isEmpty());
        assertEquals(1, onIo(() -> books.localSource.getBooksByIds(List.of("E050000099_reflowable_normal"))).size());
    }

    private static ListBookAndDrmResponse page(String records) {
        return new com.google.gson.Gson().fromJson(("{'updated_time':'2024-03-01T08:00:00+08:00','records':[" + records + "]}").replace('\'', '"'),
                ListBookAndDrmResponse.class);
    }
}
