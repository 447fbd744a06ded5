/*
 * Wraps a ValueCallback: each String received is parsed with JSONTokener.nextValue and the result
 * forwarded, such as Boolean.TRUE for "true"; a parse error forwards null instead.
 */
package app.dispatch;

import android.webkit.ValueCallback;

import org.json.JSONTokener;

public final class JsonValueCallback implements ValueCallback {

    public final ValueCallback callback;

    public JsonValueCallback(ValueCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onReceiveValue(Object value) {
        ValueCallback callback = this.callback;

        // The cast is outside the try, so a non-String value throws rather than forwarding null.
        String json = (String) value;
        try {
            callback.onReceiveValue(new JSONTokener(json).nextValue());
        } catch (Exception e) {
            e.printStackTrace();
            callback.onReceiveValue(null);
        }
    }
}
