package app.dravevo;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

/**
 * Takes the first count from data, stores it as lastPurchaseCount and then calls j(this) on data.
 */
public final class LiveDataCountObserver implements androidx.lifecycle.Observer {

    public final LiveData data;
    public final ReviewPromptManager manager;

    public LiveDataCountObserver(@NonNull final ReviewPromptManager owner, final LiveData liveData) {
        this.manager = owner;
        this.data = liveData;
    }

    @Override
    public void onChanged(final Object value) {
        Integer count = (Integer) value;
        // The null check stops a second value from calling dispose() on a handle that has already been
        // cleared.
        if (manager.fetchDisposable != null) {
            manager.fetchDisposable.dispose();

            manager.fetchDisposable = null;
        }

        manager.lastPurchaseCount = count;
        data.removeObserver(this);
    }
}
