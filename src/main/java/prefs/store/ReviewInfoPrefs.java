package prefs.store;

import android.content.Context;

public final class ReviewInfoPrefs extends SecurePrefsStore {

    public static ReviewInfoPrefs instance;

    /**
     * Synchronized so racing first calls build one store; once built, the context argument is
     * ignored.
     */
    public static synchronized ReviewInfoPrefs getInstance(
        Context context
    ) {
        if (instance == null) {
            instance = new ReviewInfoPrefs(context);
        }
        return instance;
    }

    public ReviewInfoPrefs(final Context context) {
        super(context);
    }

    @Override
    public final String getPrefsName() {
        return "tw.com.dordalor.app.data_source_preferences.review_info";
    }
}
