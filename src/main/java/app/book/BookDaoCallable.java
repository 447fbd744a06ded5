package app.book;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

/**
 * Kind 0 answers BookDao.countBooksLive: the first column of the first row as an Integer (null
 * when there is no row or the value is NULL). The query is released when the callable is
 * collected, as Room's generated callables do.
 */
public final class BookDaoCallable implements Callable<Integer> {
    public final BookDao dao;
    public final int kind;
    public final RoomSQLiteQuery query;

    public BookDaoCallable(BookDao dao, int kind, RoomSQLiteQuery query) {
        this.dao = dao;
        this.kind = kind;
        this.query = query;
    }

    @Override
    public final Integer call() {
        final Cursor cursor = DBUtil.query(BookDao.databaseOf(this.dao), this.query, false);
        try {
            return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : null;
        } finally {
            cursor.close();
        }
    }

    @Override
    protected final void finalize() {
        this.query.release();
    }
}
