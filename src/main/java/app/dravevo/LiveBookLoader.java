package app.dravevo;

import androidx.lifecycle.LiveData;

import mappers.LongHashes;

import java.util.concurrent.Callable;

/**
 * Returns the LiveData for the row whose id is timestamp, passed with a LongHashes(11) mapper to
 * Transformations.map. Nothing is observed before call.
 */
public final class LiveBookLoader implements Callable {
    public final ReadingDataRepository owner;
    public final long timestamp;

    public LiveBookLoader(ReadingDataRepository readingDataRepository, long timestamp) {
        this.owner = readingDataRepository;
        this.timestamp = timestamp;
    }

    @Override
    public final Object call() {
        LiveData bookEntity = this.owner.store.observeById(this.timestamp);
        LongHashes mapper = new LongHashes(11);
        return androidx.lifecycle.Transformations.map(bookEntity, mapper);
    }
}
