package app.dravevo;

import android.content.Context;

import app.book.SearchRecordUpserter;
import contracts.SearchRepository;
import schedulers.ResponseMapper;
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable;
import io.reactivex.rxjava3.core.Single;
import sources.SingleOnScheduler;

public final class ReadingHistoryStore implements SearchRepository {
    public final SearchRecordUpserter dao;

    public ReadingHistoryStore(Context context) {
        DatabaseHolder instance = DatabaseHolder.getInstance(context);
        SearchRecordUpserter dao;
        // The same holder-locked lazy caching as the other stores, so every instance shares one
        // DAO.
        synchronized (instance) {
            if (instance.searchRecordCache == null) {
                instance.searchRecordCache = instance.database.searchRecordUpserter();
            }
            dao = instance.searchRecordCache;
        }
        this.dao = dao;
    }

    @Override // contracts.SearchRepository
    public final SingleOnScheduler loadAll() {
        // The callable runs only when the returned Single is subscribed, and then on
        // ResponseMapper.IO rather than the caller's thread.
        Single snapshotTask = new SingleFromCallable(dao::deleteAll);
        return snapshotTask.subscribeOn(ResponseMapper.IO);
    }
}
