package app.contract;

/**
 * Writes the login cookies of the CMS session into the WebView cookie store (CookieSetter).
 */
public interface CookieWriter {
    /** Removes every cookie of the WebView cookie store (at logout). */
    void removeAllCookies();
}
