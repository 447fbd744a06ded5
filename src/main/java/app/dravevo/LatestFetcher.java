/*
 * A Single source that calls the remote source's listDrm for the stored key, with the fixed start
 * time 1900-01-01T00:00:00+08:00 and the arguments 0 and 1. DrmListCallback receives the emitter
 * for the reply.
 */
package app.dravevo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.core.SingleEmitter;

public final class LatestFetcher implements SingleOnSubscribe {

    public final String key;
    public final BookRepository2 repository;

    public LatestFetcher(@NonNull final BookRepository2 bookRepository, @Nullable final String userId) {
        this.repository = bookRepository;
        this.key = userId;
    }

    @Override
    public void subscribe(@NonNull final SingleEmitter emitter) {
        // The request is enqueued only when the Single is subscribed, once for each subscription.
        repository.remoteSource
                .listDrm(key, "1900-01-01T00:00:00+08:00", 0, 1)
                .enqueue(new DrmListCallback(emitter));
    }
}
