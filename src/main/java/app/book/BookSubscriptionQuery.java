package app.book;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

/**
 * Kind 0 answers BookDao.hasSubscriptionPackage: the query's EXISTS result as a Boolean (false
 * when no row comes back or the value is NULL). The query is released when the callable is
 * collected, as Room's generated callables do.
 */
public final class BookSubscriptionQuery implements Callable<Boolean> {
    public final BookDao dao;
    public final int kind;
    public final RoomSQLiteQuery query;

    public BookSubscriptionQuery(BookDao dao, int kind, RoomSQLiteQuery query) {
        this.dao = dao;
        this.kind = kind;
        this.query = query;
    }

    @Override
    public final Boolean call() {
        final Cursor cursor = DBUtil.query(BookDao.databaseOf(this.dao), this.query, false);
        try {
            Boolean result = null;
            if (cursor.moveToFirst()) {
                final Integer value = cursor.isNull(0) ? null : cursor.getInt(0);
                result = value == null ? null : value != 0;
            }
            return result == null ? Boolean.FALSE : result;
        } finally {
            cursor.close();
        }
    }

    @Override
    protected final void finalize() {
        this.query.release();
    }
}
