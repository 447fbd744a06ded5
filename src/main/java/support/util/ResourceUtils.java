package support.util;

import android.content.Context;

/**
 * The addresses of the web pages that the app opens (the url_* string resources) as the callers
 * use them. This project's resources are plain addresses, settings of its own: nothing is hidden or
 * decoded, the text is handed back as it stands.
 */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    public static String resolveUrl(Context context, String text) {
        return text;
    }
}
