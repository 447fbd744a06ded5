/*
 * When the Action runs, every entry in the token store's SharedPreferences is cleared with a
 * synchronous commit, and then the preference store's deleteAll is called.
 */
package app.dravevo;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import io.reactivex.rxjava3.functions.Action;

public final class ClearCacheTask implements Action {
    public final RepositoryHub store;

    public ClearCacheTask(@NonNull final RepositoryHub store) {
        this.store = store;
    }

    @Override
    public void run() {
        RepositoryHub store = this.store;
        SharedPreferences.Editor editor = store.tokenStore.prefs.edit();
        editor.clear();
        editor.commit();

        store.preferenceStore
                .deleteAll();
    }
}
