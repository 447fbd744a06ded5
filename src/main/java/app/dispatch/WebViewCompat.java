/*
 * Sets a null render-process client on a WebView through the platform setter, which exists from
 * Android 10.
 */
package app.dispatch;

import android.webkit.WebView;

import java.util.concurrent.Executor;

public final class WebViewCompat {
    public static void setRenderProcessClient(WebView webView, Executor executor) {
        webView.setWebViewRenderProcessClient(executor, null);
    }
}
