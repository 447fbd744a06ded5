/*
 * When the Action runs, isPrivateReadListPasswordSet is written as true to the token store's
 * SharedPreferences with a synchronous commit.
 */
package app.dravevo;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import io.reactivex.rxjava3.functions.Action;

public final class EnablePrivateListPasswordTask implements Action {

    public final RepositoryHub store;

    public EnablePrivateListPasswordTask(@NonNull final RepositoryHub store) {
        this.store = store;
    }

    @Override
    public void run() {
        SharedPreferences.Editor editor = store.tokenStore.prefs.edit();
        editor.putBoolean("isPrivateReadListPasswordSet", true);
        editor.commit();
    }
}
