/*
 * Holds one helper that marks a WebView as not important for autofill. It needs API 26, so callers
 * check the version first.
 */
package app.webdialog;

import android.os.Build;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

public final class WebViewHelper {

    @RequiresApi(Build.VERSION_CODES.O)
    public static void disableAutofill(@NonNull WebView webView) {
        webView.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO);
    }

}
