/*
 * Stores the given time as lastQueryTime in the owner's secure settings, but only when it moves
 * the stored value forward.
 */
package app.dravevo;

import prefs.store.SecurePrefsStore;
import io.reactivex.rxjava3.functions.Action;

public final class SaveLastQueryTimeRunnable
implements Action {
    public final AccountRepository owner;
    public final long time;

    public SaveLastQueryTimeRunnable(AccountRepository accountRepository, long time) {
        this.owner = accountRepository;
        this.time = time;
    }

    @Override
    public final void run() {
        SecurePrefsStore settings = this.owner.settings;
        long stored = settings.prefs.getLong("lastQueryTime", -1L);
        // -1 means no query time has been saved yet
        Long lastQueryTime;
        if (stored == -1L) {
            lastQueryTime = null;
        } else {
            lastQueryTime = stored;
        }
        long time = this.time;
        // A missing or older value is replaced; an equal or newer one stays. For example, stored
        // 500 with time 400 or 500 leaves 500, while time 600 writes 600.
        if (lastQueryTime == null || lastQueryTime < time) {
            android.content.SharedPreferences.Editor editor = (android.content.SharedPreferences.Editor)settings.prefs.edit();
            editor.putLong("lastQueryTime", time);
            editor.commit();
        }
    }
}
