package app.dravevo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Makes one listDrm request for key and passes the outcome to DrmListCallback.
 */
public final class LatestFetcher implements T7.u_2 {

    public final String key;
    public final BookRepository2 repository;

    public LatestFetcher(@NonNull final BookRepository2 bookRepository, @Nullable final String userId) {
        this.repository = bookRepository;
        this.key = userId;
    }

    @Override
    public void i(@NonNull final g8.a_2.a_3 emitter) {
        // key may be null and is passed to listDrm unchanged.
        repository.remoteSource
                .listDrm(key, "1900-01-01T00:00:00+08:00", 0, 1)
                .enqueue(new DrmListCallback(emitter));
    }
}
