package app.bundle;

import android.os.Bundle;

/**
 * Builds the string bundles of analytics events from alternating keys and values, e.g.
 * of("event_content", path, "event_content_type", query). A null value is put as null.
 */
public final class BundleFactory {

    private BundleFactory() {
    }

    public static Bundle of(String... keysAndValues) {
        Bundle bundle = new Bundle(keysAndValues.length / 2);
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            bundle.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        return bundle;
    }

    /** The same bundle as of, under the name the web view and media viewer screens call it by. */
    public static Bundle create(String... keysAndValues) {
        return of(keysAndValues);
    }

    /** The same bundle as of, under the name the book list's item click calls it by. */
    public static Bundle bundleOf(String... keysAndValues) {
        return of(keysAndValues);
    }

    /** The same bundle as of, under the name the viewer's click listener calls it by. */
    public static Bundle twoStringBundle(String... keysAndValues) {
        return of(keysAndValues);
    }
}
