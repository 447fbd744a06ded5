/*
 * When the Action runs, the whole item list goes to the cache store's upsertAll in one call. The
 * constructor accepts only an ArrayList, and the cast relies on that.
 */
package app.dravevo;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.rxjava3.functions.Action;

public final class StoreItemsTask implements Action {

    public final List items;
    public final RepositoryHub store;

    public StoreItemsTask(@NonNull final RepositoryHub store, @NonNull final ArrayList items) {
        this.store = store;
        this.items = items;
    }

    @Override
    public void run() {
        store.cacheStore
                .upsertAll((ArrayList) items);
    }
}
