/*
 * Searches stored search records by name. The SearchRecordDao comes from DatabaseHolder and is
 * created once under the holder's lock. queryByName wraps the DAO query in a Single that runs on
 * io and maps the result with ComponentAdapter(9).
 */
package app.dravevo;

import android.content.Context;

import androidx.annotation.NonNull;

import app.bridge.ComponentAdapter;
import app.book.SearchRecordDao;
import app.source.QuerySource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable;
import io.reactivex.rxjava3.internal.operators.single.SingleMap;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class QueryByNameRepository implements QuerySource {
    public final SearchRecordDao dao;

    public QueryByNameRepository(@NonNull final Context context) {
        DatabaseHolder holder = DatabaseHolder.getInstance(context);
        SearchRecordDao searchRecordDao;
        synchronized (holder) {
            if (holder.searchRecordDao == null) {
                holder.searchRecordDao = holder.database.searchRecordDao();
            }
            searchRecordDao = holder.searchRecordDao;
        }
        dao = searchRecordDao;
    }

    @Override
    public Single queryByName(final String name) {
        // Nothing is queried until subscription, and each subscription runs the query again.
        Single single = new SingleFromCallable<>(
                new FetchByNameCall(this, name));
        return new SingleMap<>(single, new ComponentAdapter(9))
                .subscribeOn(Schedulers.io());
    }
}
