/*
 * Drives CookieInterceptor, an OkHttp cookie jar backed by SessionStore, through save and load
 * calls. A CmsToken cookie from the login URL is persisted, and the same cookie from another URL
 * does not replace it. A new SessionStore over the same application sees the token and the
 * cookies, and a load for the logout URL clears the login flag. A blank token stores nothing, and
 * an already-expired cookie is not returned.
 */
package app.dravevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import host.HostRunner;
import java.util.Arrays;
import java.util.List;
import okhttp3.Cookie;
import okhttp3.HttpUrl;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The CMS session's cookies: the login token is kept, survives a restart and logout clears the login. */
@RunWith(HostRunner.class)
@Config(application = Application.class)
public class CookieInterceptorTest {
    private static final HttpUrl LOGIN = HttpUrl.get("https://cms.example.com/api/MemberLogin");
    private static final HttpUrl OTHER = HttpUrl.get("https://cms.example.com/api/GetBookInfo");
    private static final HttpUrl LOGOUT = HttpUrl.get("https://cms.example.com/api/MemberLogout");

    /**
     * Parses each Set-Cookie header against url, so domain and path default to that URL.
     */
    private static List<Cookie> cookies(HttpUrl url, String... setCookies) {
        Cookie[] parsed = new Cookie[setCookies.length];
        for (int i = 0; i < setCookies.length; i++) {
            parsed[i] = Cookie.parse(url, setCookies[i]);
        }
        return Arrays.asList(parsed);
    }

    @Test
    public void loginTokenIsKeptAcrossRestartAndOnlyLoginReplacesIt() {
        Application app = RuntimeEnvironment.getApplication();
        CookieInterceptor jar = new CookieInterceptor(new SessionStore(app));
        jar.saveFromResponse(LOGIN, cookies(LOGIN, "CmsToken=member-1; Max-Age=3600", "lang=zh; Max-Age=3600"));
        // This is a guest token from a non-login endpoint, which the assertions below show leaves
        // the member token in place.
        jar.saveFromResponse(OTHER, cookies(OTHER, "CmsToken=guest; Max-Age=3600"));

        SessionStore restarted = new SessionStore(app);
        assertEquals("member-1", restarted.getCmsToken());
        // Two cookies come back through a jar on the restarted store, so saved cookies outlive the
        // first SessionStore.
        assertEquals(2, new CookieInterceptor(restarted).loadForRequest(OTHER).size());

        // Only the request URL matters here: loading cookies for the logout endpoint is what
        // clears the login flag.
        jar.loadForRequest(LOGOUT);
        assertFalse(restarted.prefs.prefs.getBoolean("IS_LOGIN", true));
    }

    @Test
    public void blankOrExpiredLoginTokenIsNotStored() {
        SessionStore store = new SessionStore(RuntimeEnvironment.getApplication());
        CookieInterceptor jar = new CookieInterceptor(store);
        // An empty quoted value counts as blank, so neither the token nor the login flag is set.
        jar.saveFromResponse(LOGIN, cookies(LOGIN, "CmsToken=\"\"; Max-Age=3600"));
        assertNull(store.getCmsToken());
        assertFalse(store.prefs.prefs.getBoolean("IS_LOGIN", false));

        // Max-Age=0 makes the cookie expire at once, so no cookie is returned for the URL.
        jar.saveFromResponse(OTHER, cookies(OTHER, "lang=zh; Max-Age=0"));
        assertTrue(jar.loadForRequest(OTHER).isEmpty());
    }
}
