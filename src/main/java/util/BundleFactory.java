package util;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

/**
 * Helper that the EPUB settings writers share to store a setting's code.
 */
public final class BundleFactory {

    private BundleFactory() {
    }

    /**
     * Stores the code under the key in the preferences being edited (prefs[key] = value).
     */
    public static void putInt(int value, MutablePreferences prefs, Preferences.Key<Integer> key) {
        prefs.set(key, value);
    }

    /**
     * The same as putInt, under the name the Java setters of the EPUB settings call.
     */
    public static void setPreference(int value, MutablePreferences prefs,
            Preferences.Key<Integer> key) {
        putInt(value, prefs, key);
    }
}
