package app.cms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import app.dravevo.CookieInterceptor;
import app.dravevo.SessionStore;
import host.HostRunner;
import host.SignedIn;
import host.StandInServer;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import server.CmsServer;
import sso.SecurityUtils;
import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.lib_cms_api.request.MemberEpubBookNoteRequestBody;
import tw.com.dordalor.lib_cms_api.request.RenewAPPSSORequestBody;
import tw.com.dordalor.lib_cms_api.request.SetSSORequestBody;
import tw.com.dordalor.lib_cms_api.request.BookReadFinishRequestBody;
import tw.com.dordalor.lib_cms_api.request.BookReadProgressRequestBody;
import app.dravevo.BookDataParser;
import tw.com.dordalor.lib_cms_api.response.BookDownLoadURLResponse;
import tw.com.dordalor.lib_cms_api.response.ListBookAndDrmResponse;
import tw.com.dordalor.lib_cms_api.response.MemberLoginResponse;
import tw.com.dordalor.lib_cms_api.response.SetSSOResponse;

/**
 * The app's CMS client (its Retrofit factory, cookie jar and API) against the server's stand-in:
 * the seeded account signs in on the login page and through MemberLogin and SetAppSso, its token
 * comes encrypted with the project's key pair, its bookcase syncs, its EPUB and audio files
 * download, a sold book stays unreadable until bought, and what it uploads comes back.
 */
@RunWith(HostRunner.class)
@Config(application = Application.class)
public class CmsStandInTest {
    /**
     * These are shared with SignedIn, so the login page and server.grant name the same seeded
     * account.
     */
    private static final String ACCOUNT = SignedIn.ACCOUNT, PASSWORD = SignedIn.PASSWORD;
    /**
     * EPUB and AUDIO sit in the seeded bookcase, while SOLD can't be downloaded until server.grant
     * gives it to the account.
     */
    private static final String EPUB = "E050000001_reflowable_normal", AUDIO = "E070000001_audio_normal",
            SOLD = "E050000002_reflowable_normal";

    private CmsServer server;
    private Application app;
    private SessionStore session;
    private CmsApi api;
    /**
     * This plain client fetches the absolute file and track addresses that the API hands out,
     * outside Retrofit.
     */
    private final OkHttpClient files = ConfirmationDialog.createClient(40, true);

    @Before
    public void start() throws IOException {
        server = StandInServer.start();
        app = RuntimeEnvironment.getApplication();
        session = new SessionStore(app);
        // It is set before the factory is built so the API's calls carry this session's cookies,
        // and signIn relies on the CmsToken cookie landing in this store.
        ConfirmationDialog.cookieInterceptor = new CookieInterceptor(session);
        api = ConfirmationDialog.createFactory(app, false).create(CmsApi.class);
    }

    @After
    public void stop() {
        // Cleared so no later test picks up this test's session interceptor.
        ConfirmationDialog.cookieInterceptor = null;
        StandInServer.stop();
    }

    /** What the login page in the WebView does: posts account and password, sends the browser back with a code. */
    private String loginPage(String password, String redirect) throws IOException {
        // Returns the address the page redirects to with its code, or null when the password is
        // refused, as the wrong-password call in signIn expects.
        return SignedIn.postLoginPage(HttpUrl.get(api.getLoginUrl(redirect, "").execute().body().getLoginUri()), password);
    }

    /** Signs the seeded account in as LoginFragment and its view model do; the decrypted SSO token. */
    private String signIn() throws IOException {
        String redirect = app.getString(R.string.url_invitation);
        // A wrong password must give no redirect at all before the right one is tried.
        assertNull(loginPage("wrong", redirect));
        String back = loginPage(PASSWORD, redirect);
        // LoginFragment.shouldOverrideUrl takes the code from an address under this resource.
        assertTrue(back.startsWith(redirect));
        // The one code taken from the redirect is used twice, first by memberLogin and then by
        // setAppSso.
        String code = HttpUrl.get(back).queryParameter("code");
        MemberLoginResponse member = api.memberLogin(code, redirect).execute().body();
        assertTrue(member.isSuccessful());
        assertEquals("M000001", member.getId());
        // MemberLoginHandler: the CmsToken cookie and the body's token are one.
        assertEquals(member.getCmsToken(), session.getCmsToken());
        SetSSORequestBody sso = new SetSSORequestBody();
        sso.code = code;
        sso.redirect_uri = redirect;
        sso.sso_group_id = "";
        SetSSOResponse set = api.setAppSso(sso).execute().body();
        // The response is checked before its SSO token is read and decrypted with the app's RSA
        // key.
        set.checkResponseDataCorrect();
        return SecurityUtils.rsaDecrypt(app, set.getSsoToken());
    }

    private byte[] fetch(String url) throws IOException {
        return files.newCall(new Request.Builder().url(url).build()).execute().body().bytes();
    }

    private String bookFile(BookDownLoadURLResponse link, String path) throws IOException {
        // For a link L and path META-INF/container.xml this builds
        // L/META-INF/container.xml?DownloadToken=token, with addPathSegments splitting the path on
        // its slashes.
        HttpUrl url = HttpUrl.get(link.getDownloadLink()).newBuilder().addPathSegments(path)
                .addQueryParameter("DownloadToken", link.getDownloadToken()).build();
        return new String(fetch(url.toString()), StandardCharsets.UTF_8);
    }

    @Test
    public void theSeededAccountSignsInSyncsItsBookcaseAndDownloadsItsBooks() throws Exception {
        String ssoToken = signIn();
        // The decrypted SSO token is 32 characters long.
        assertEquals(32, ssoToken.length());
        RenewAPPSSORequestBody renew = new RenewAPPSSORequestBody();
        // Renewal sends the plain token encrypted again with rsaEncrypt.
        renew.sso_token = SecurityUtils.rsaEncrypt(app, ssoToken);
        assertTrue(api.renewAppSso(renew).execute().body().isSuccessful());

        ListBookAndDrmResponse bookcase = api.listBookAndDrm(50, null, "N", 0, "asc", "Y", "w1", "1").execute().body();
        // The seeded bookcase holds two books, with EPUB as the first record.
        assertEquals(2, bookcase.getTotalRecords());
        assertEquals(EPUB, bookcase.getRecords().get(0).getBookUniId());
        assertEquals("The Lighthouse Keeper", bookcase.getRecords().get(0).getItemInfo().getCTitle());

        BookDownLoadURLResponse epub = api.getBookDownloadUrl(EPUB).execute().body();
        // These three reads follow the EPUB's chain: container.xml names package.opf, which lists
        // chapter1.xhtml, whose text is then checked.
        assertTrue(bookFile(epub, "META-INF/container.xml").contains("full-path=\"OEBPS/package.opf\""));
        assertTrue(bookFile(epub, "OEBPS/package.opf").contains("href=\"chapter1.xhtml\""));
        assertTrue(bookFile(epub, "OEBPS/chapter1.xhtml").contains("lit the lamp"));

        String track = api.getBookInfo(AUDIO).execute().body().getRecords().get(0).getItemInfo().getChapters().get(0)
                .getChapterInfo().getUrl();
        // Only the first four bytes are read, which must be the RIFF header of the track.
        assertEquals("RIFF", new String(fetch(track), 0, 4, StandardCharsets.US_ASCII));

        // Unpaid and unsubscribed: the sold book can't be had until a test's own call grants it.
        assertEquals("E403", api.getBookDownloadUrl(SOLD).execute().body().getErrorCode());
        // An empty plan list means no plan covers the sold book.
        assertTrue(api.getEPlanList("Y").execute().body().records.isEmpty());
        // Granting the book to the account is what turns the E403 into a download link.
        server.grant(ACCOUNT, SOLD);
        assertTrue(api.getBookDownloadUrl(SOLD).execute().body().isSuccessful());
    }

    @Test
    public void uploadsComeBackOnTheNextSyncAndSearchFindsTitlesAndAuthors() throws Exception {
        // Signs in so the uploads below are made as the seeded account.
        signIn();
        MemberEpubBookNoteRequestBody.Record note = new MemberEpubBookNoteRequestBody.Record();
        note.setUuid("n-1");
        note.setBookUniId(EPUB);
        note.setAction("add");
        note.setType("note");
        note.setNote("Count the steps");
        MemberEpubBookNoteRequestBody upload = new MemberEpubBookNoteRequestBody();
        upload.setRecords(Collections.singletonList(note));
        assertTrue(api.postMemberEpubBookNote(upload).execute().body().isSuccessful());
        // The note comes back as the first record of the book's notes.
        assertEquals("Count the steps",
                api.getMemberBookNotes(50, null, EPUB, null, null, 0, "asc", "Y").execute().body().getRecords().get(0).getNote());

        // the read and finish times, sent as BookDataParser.formatDateTime writes them, come back as parseTimestamp reads them
        BookReadProgressRequestBody.Record read = new BookReadProgressRequestBody.Record();
        read.bookUniId = EPUB;
        read.percentage = 40;
        read.lastReadTime = BookDataParser.formatDateTime(1765000000123L);
        BookReadProgressRequestBody progress = new BookReadProgressRequestBody();
        progress.records = Collections.singletonList(read);
        assertTrue(api.postBookReadProgress(progress).execute().body().isSuccessful());
        BookReadFinishRequestBody.Record done = new BookReadFinishRequestBody.Record();
        done.bookUniId = EPUB;
        done.time = BookDataParser.formatDateTime(1765000060456L);
        BookReadFinishRequestBody finish = new BookReadFinishRequestBody();
        finish.records = Collections.singletonList(done);
        assertTrue(api.updateBookReadFinish(finish).execute().body().isSuccessful());
        // The next bookcase sync brings back the progress and finish times on EPUB, its first
        // record.
        ListBookAndDrmResponse.Record.ItemInfo synced = api.listBookAndDrm(50, null, "N", 0, "asc", "Y", "w1", "1").execute().body()
                .getRecords().get(0).getItemInfo();
        // 1765000000123 is sent and 1765000000000 comes back, because the 123 ms are dropped and
        // the time travels in whole seconds; likewise the finish time 1765000060456 returns as
        // 1765000060000.
        assertEquals(Long.valueOf(1765000000000L), BookDataParser.parseTimestamp(synced.getLastReadTime()));
        assertEquals(Long.valueOf(1765000060000L), BookDataParser.parseTimestamp(synced.getFinishTime()));

        assertTrue(api.updateMemberNick("Keeper").execute().body().isSuccessful());
        assertEquals("Keeper", api.getMemberNick().execute().body().getNickname());

        // The author search on "mei lin" finds two books, and the title search on "bells" returns
        // Morning Bells first.
        assertEquals(2, api.searchBook(20, 0, null, "mei lin", "N", "asc", "author").execute().body().getTotalRecords());
        assertEquals("Morning Bells", api.searchBook(20, 0, null, "bells", "N", "asc", "title").execute().body()
                .getRecords().get(0).getItemInfo().getCTitle());
    }
}
