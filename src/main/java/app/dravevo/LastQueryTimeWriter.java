/*
 * Forward-only write of lastQueryTime, like LastQueryTimeUpdater, but into the BookRepository's
 * loader store, which NoteListRequest reads to choose between a full and an incremental note
 * fetch.
 */
package app.dravevo;

import prefs.store.SecurePrefsStore;
import io.reactivex.rxjava3.functions.Action;
import android.content.SharedPreferences;

public final class LastQueryTimeWriter implements Action {
    public final BookRepository owner;
    public final long queryTime;

    public LastQueryTimeWriter(BookRepository bookRepository, long queryTime) {
        this.owner = bookRepository;
        this.queryTime = queryTime;
    }

    @Override // Action
    public final void run() {
        SecurePrefsStore store = this.owner.loader;
        long stored = store.prefs.getLong("lastQueryTime", -1L);
        Long lastQueryTime;
        // With nothing stored the time is written unconditionally; with 500 stored and queryTime
        // 500, the strict comparison skips the write.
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
