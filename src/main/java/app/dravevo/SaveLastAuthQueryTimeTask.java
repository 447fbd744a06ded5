/*
 * Stores a last authorized-book query time in the repository's SharedPreferences when run as an
 * RxJava Action.
 */
package app.dravevo;

import io.reactivex.rxjava3.functions.Action;

public final class SaveLastAuthQueryTimeTask implements Action {
    public final BookRepository2 repository;
    public final long queryTime;

    public SaveLastAuthQueryTimeTask(
            BookRepository2 repository,
            long queryTime) {
        this.repository = repository;
        this.queryTime = queryTime;
    }

    @Override
    public void run() {
        // commit writes synchronously, so the value is stored before the Action returns.
        repository.preferences.prefs.edit().putLong("lastAuthBookQueryTime_9ab5220124db4632ad1e7d8d18840e27", queryTime).commit();
    }
}
