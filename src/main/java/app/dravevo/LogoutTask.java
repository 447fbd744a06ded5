/*
 * When the Action runs, the locally stored books are deleted first and the book info prefs are
 * cleared after. The clear is committed synchronously before FALSE is pushed to updateNeeded, so
 * subscribers hear it only after the cleared values are written.
 */
package app.dravevo;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import prefs.store.BookInfoPrefs;
import io.reactivex.rxjava3.functions.Action;

public final class LogoutTask implements Action {

    public final BookRepository2 repository;

    public LogoutTask(@NonNull final BookRepository2 bookRepository) {
        this.repository = bookRepository;
    }

    @Override
    public void run() {
        BookRepository2 repository = this.repository;
        repository.localSource
                .deleteAll();

        BookInfoPrefs preferences = repository.preferences;
        SharedPreferences.Editor editor = preferences.prefs.edit();
        editor.clear();
        editor.commit();
        preferences.updateNeeded.onNext(Boolean.FALSE);
    }
}
