/*
 * Writes two login cookies for the shop domain into the WebView cookie manager. One cookie holds
 * the SSO config's email, AES-CBC encrypted and Base64 encoded. The other holds the stored CMS
 * token. Both source stores are fetched through ServiceLocator in the constructor. A missing
 * email, a missing token or a failed encryption each yield an empty cookie value, and the cookie
 * is still set rather than skipped.
 */
package app.dravevo;

import android.content.Context;
import android.util.Base64;
import android.webkit.CookieManager;

import app.book.model2.UserResponse;
import app.cms.DateCryptoUtils;
import app.contract.CookieWriter;
import app.dravevo.SessionStore;
import app.sso.SsoApi;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import okhttp3.Cookie;

// Writes the CMS token and login cookies into the WebView cookie store
public final class CookieSetter implements CookieWriter {
    public final CookieManager cookieManager;
    public final SessionStore tokenStore;
    public final SsoApi settings;

    public CookieSetter(Context ctx) {
        this.cookieManager = CookieManager.getInstance();
        this.tokenStore = (SessionStore) ServiceLocator.getUserStore(ctx);
        this.settings = ServiceLocator.getShelfStore(ctx);
    }

    // Builds and sets CMS login cookies
    public final void setLoginCookies() {
        UserResponse config = this.settings.getSsoConfig();
        String cmsToken = this.tokenStore.getCmsToken();
        // A null token becomes an empty string, so the token cookie is always written, possibly
        // with an empty value.
        if (cmsToken == null) {
            cmsToken = "";
        }

        String rawSession = config.email;
        String encryptedSession;

        // Encrypt session data if available
        if (rawSession == null) {
            encryptedSession = "";
        } else {
            // The IV and key strings are each 16 ASCII characters. After UTF-8 encoding both are
            // 16 bytes, the IV size AES-CBC requires and an AES-128 key size.
            try {
                Charset utf8 = DateCryptoUtils.utf8;
                byte[] ivBytes = "BATMANVSSUPERMAN".getBytes(utf8);
                IvParameterSpec iv = new IvParameterSpec(ivBytes);

                byte[] keyBytes = "REPLACE_ME_KEY16".getBytes(utf8);
                SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");

                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
                cipher.init(Cipher.ENCRYPT_MODE, key, iv);

                byte[] encrypted = cipher.doFinal(rawSession.getBytes());
                byte[] encoded = Base64.encode(encrypted, Base64.DEFAULT);
                encryptedSession = new String(encoded);
            } catch (Exception eEnc) {
                // Any failure in setup or encryption leaves a null session value. The step below
                // turns it into an empty cookie value.
                encryptedSession = null;
            }
        }

        // Build session cookie
        Cookie.Builder sessionBuilder = new Cookie.Builder();
        sessionBuilder.domain("shop.example");
        sessionBuilder.httpOnly();
        sessionBuilder.path("/");
        sessionBuilder.secure();
        sessionBuilder.name("ebookcid");

        String safeSession = "";
        if (encryptedSession != null) {
            // trim drops the trailing line break that Base64.DEFAULT adds to its output.
            safeSession = encryptedSession.trim();
        }
        sessionBuilder.value(safeSession);

        // Base64 output can contain '+'. It is percent-encoded as %2B so that URL decoding of the
        // cookie value does not turn it into a space.
        String cookie1Data = sessionBuilder.build().toString().replace("+", "%2B");
        this.cookieManager.setCookie("https://www.shop.example", cookie1Data);

        // Build CMS token cookie
        Cookie.Builder tokenBuilder = new Cookie.Builder();
        tokenBuilder.domain("shop.example");
        tokenBuilder.httpOnly();
        tokenBuilder.path("/");
        tokenBuilder.secure();
        tokenBuilder.name("CmsToken");
        tokenBuilder.value(cmsToken);

        // Unlike the session cookie, the token value goes in as is, without the %2B replacement.
        String cookie2Data = tokenBuilder.build().toString();
        this.cookieManager.setCookie("https://www.shop.example", cookie2Data);
    }

    // Clears the WebView cookie store, the login cookies with the rest
    @Override
    public final void removeAllCookies() {
        this.cookieManager.removeAllCookies(null);
    }
}
