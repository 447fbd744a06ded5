/*
 * Receives the result of the Viewer.getLayoutMode script that dismissDialog runs and casts it to a
 * String.
 */
package tw.com.dordalor.app.books_ebook_android.epub_viewer;

import android.webkit.ValueCallback;

public final class ScriptResultCallback implements ValueCallback {
    @Override
    public final void onReceiveValue(Object value) {
        String result = (String) value;
    }
}
