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

    /** Stores the remote config's purchased_books_count, read back as "purchasedBooksCount". */
    public final void setPurchasedBooksCount(int count) {
        final android.content.SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("purchasedBooksCount", count);
        editor.commit();
    }

    /** Stores the remote config's interval_days, read back as "intervalDays". */
    public final void setIntervalDays(int days) {
        final android.content.SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("intervalDays", days);
        editor.commit();
    }

    /** Stores when the review settings were last taken from the remote config. */
    public final void setRemoteConfigUpdateTime(long time) {
        final android.content.SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("remoteConfigUpdateTime", time);
        editor.commit();
    }
}
