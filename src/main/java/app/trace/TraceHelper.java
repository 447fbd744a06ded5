/*
 * Thin wrapper over Android async trace sections. Each end call must pass the same cookie and name
 * as its begin call, and sections with different cookies may overlap.
 */
package app.trace;

import android.os.Trace;

public final class TraceHelper {

    public static boolean isEnabled() {
        return Trace.isEnabled();
    }

    public static void beginSection(int cookie, String sectionName) {
        Trace.beginAsyncSection(sectionName, cookie);
    }

    public static void endSection(int cookie, String sectionName) {
        Trace.endAsyncSection(sectionName, cookie);
    }
}
