package app.dravevo;

import android.content.Context;

import androidx.annotation.NonNull;

import app.bridge.ComponentAdapter;
import app.book.SearchRecordDao;
import app.source.QuerySource;

/**
 * Name search backed by the SearchRecordDao that the DatabaseHolder creates once and shares.
 */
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
    public g8.m_2 queryByName(final String name) {
        g8.g_2 single = new g8.g_2<>(
                new FetchByNameCall(this, name));
        return new g8.i_2<>(single, new ComponentAdapter(9))
                .i(q8.a_2.c);
    }
}
