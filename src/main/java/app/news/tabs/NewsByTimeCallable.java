package app.news.tabs;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import java.util.concurrent.Callable;

import app.dravevo.ReadingDataRepository;

/**
 * Whether unread news that has not expired at the given time exists, as live data: the news
 * store's unread count mapped to count > 0.
 */
public final class NewsByTimeCallable implements Callable<LiveData<Boolean>> {
    public final ReadingDataRepository repository;
    public final long time;

    public NewsByTimeCallable(ReadingDataRepository repository, long time) {
        this.repository = repository;
        this.time = time;
    }

    @Override
    public LiveData<Boolean> call() {
        LiveData<Integer> unreadCount = repository.store.queryUpdatedAfter(time);
        return Transformations.map(unreadCount, count -> count != null && count > 0);
    }
}
