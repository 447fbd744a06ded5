package app.contract;

/**
 * Writes the login cookies of the CMS session into the WebView cookie store (CookieSetter).
 */
public interface CookieWriter {
}
