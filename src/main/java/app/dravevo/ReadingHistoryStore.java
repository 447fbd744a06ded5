/*
 * Wraps the search-record DAO, fetched once per DatabaseHolder under its lock. loadAll returns a
 * Completable that runs dao.deleteAll on Schedulers.io() each time it is subscribed, so calling
 * loadAll alone changes nothing until subscription.
 */
package app.dravevo;

import android.content.Context;

import app.book.SearchRecordUpserter;
import contracts.SearchRepository;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction;
import io.reactivex.rxjava3.core.Completable;

public final class ReadingHistoryStore implements SearchRepository {
    public final SearchRecordUpserter dao;

    public ReadingHistoryStore(Context context) {
        DatabaseHolder holder = DatabaseHolder.getInstance(context);
        SearchRecordUpserter dao;
        synchronized (holder) {
            if (holder.searchRecordCache == null) {
                holder.searchRecordCache = holder.database.searchRecordUpserter();
            }
            dao = holder.searchRecordCache;
        }
        this.dao = dao;
    }

    @Override // contracts.SearchRepository
    public final Completable loadAll() {
        // The method reference binds dao now, but deleteAll runs only when the Completable is
        // subscribed.
        Completable snapshotTask = new CompletableFromAction(dao::deleteAll);
        return snapshotTask.subscribeOn(Schedulers.io());
    }
}
