package host;

import android.webkit.ValueCallback;
import android.webkit.WebView;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/**
 * Robolectric's WebView, which keeps only the last script that the app evaluates, keeping every
 * one in order: the scripts that a reader hands its page (the page itself runs in chromium).
 */
@Implements(WebView.class)
public class ScriptRecordingWebView extends ShadowWebView {
    public static final List<String> SCRIPTS = new ArrayList<>();

    @Implementation
    @Override
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        SCRIPTS.add(script);
        super.evaluateJavascript(script, callback);
    }
}
