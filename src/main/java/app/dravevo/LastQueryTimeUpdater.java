/*
 * Rx Action that records a query time under lastQueryTime in the reading-data repository's
 * settings store, keeping whichever of the stored and new values is larger.
 */
package app.dravevo;

import prefs.store.SecurePrefsStore;
import io.reactivex.rxjava3.functions.Action;
import android.content.SharedPreferences;

public final class LastQueryTimeUpdater implements Action {
    public final ReadingDataRepository owner;
    public final long queryTime;

    public LastQueryTimeUpdater(ReadingDataRepository readingDataRepository,
                                long queryTime) {
        this.owner = readingDataRepository;
        this.queryTime = queryTime;
    }

    @Override // Action
    public final void run() {
        SecurePrefsStore store = this.owner.settings;
        long stored = store.prefs.getLong("lastQueryTime", -1L);
        Long lastQueryTime;
        // -1 is read as no time stored yet; for example a first run with queryTime 1000 writes
        // 1000, and a later run with 900 leaves 1000 in place.
        if (stored == -1L) {
            lastQueryTime = null;
        } else {
            lastQueryTime = stored;
        }
        // The stored time only ever moves forward.
        if (lastQueryTime == null || lastQueryTime < this.queryTime) {
            SharedPreferences.Editor editor = store.prefs.edit();
            editor.putLong("lastQueryTime", this.queryTime);
            editor.commit();
        }
    }
}
