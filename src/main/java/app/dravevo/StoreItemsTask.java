package app.dravevo;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes the given items to cacheStore with upsertAll when run.
 */
public final class StoreItemsTask implements W7.a_2 {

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
