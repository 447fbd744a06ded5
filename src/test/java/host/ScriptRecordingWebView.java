package host;

import android.webkit.ValueCallback;
import android.webkit.WebView;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.shadows.ShadowWebView;

/**
 * Robolectric's WebView, which keeps only the last script that the app evaluates, keeping every
 * one in order: the scripts that a reader hands its page (the page itself runs in chromium). It
 * takes the size and place that its parent gives it, as the engine's view does (Robolectric's
 * stays 0 wide, and the reader's touch zones are shares of its width).
 */
@Implements(WebView.class)
public class ScriptRecordingWebView extends ShadowWebView {
    public static final List<String> SCRIPTS = new ArrayList<>();
    @RealObject private WebView real;

    @Implementation
    protected void onMeasure(int widthSpec, int heightSpec) {
        ReflectionHelpers.callInstanceMethod(android.view.View.class, real, "setMeasuredDimension",
                ClassParameter.from(int.class, android.view.View.MeasureSpec.getSize(widthSpec)),
                ClassParameter.from(int.class, android.view.View.MeasureSpec.getSize(heightSpec)));
    }

    @Implementation
    protected boolean setFrame(int left, int top, int right, int bottom) {
        ReflectionHelpers.setField(android.view.View.class, real, "mLeft", left);
        ReflectionHelpers.setField(android.view.View.class, real, "mTop", top);
        ReflectionHelpers.setField(android.view.View.class, real, "mRight", right);
        ReflectionHelpers.setField(android.view.View.class, real, "mBottom", bottom);
        return true;
    }

    @Implementation
    @Override
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        SCRIPTS.add(script);
        super.evaluateJavascript(script, callback);
    }
}
