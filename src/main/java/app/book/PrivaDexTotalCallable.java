/*
 * Reads the single total produced by the reading-time query that PrivaDexDaoImpl builds. It
 * returns the first column of the first row as a Long, or null when there is no row or the value
 * is SQL NULL, as SUM gives over no matching rows. The cursor is closed on every call, but the
 * query is kept for the next run.
 */
package app.book;

import android.database.Cursor;

import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

public final class PrivaDexTotalCallable implements Callable {
    public final PrivaDexDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public PrivaDexTotalCallable(PrivaDexDaoImpl privaDexDaoImpl, RoomSQLiteQuery sqlQuery) {
        this.dao = privaDexDaoImpl;
        this.statement = sqlQuery;
    }

    @Override
    public final Object call() {
        Long total;
        Cursor cursor = DBUtil.query(this.dao.database, this.statement, false);
        try {
            if (cursor.moveToFirst()) {
                total = null;
                if (!cursor.isNull(0)) {
                    total = Long.valueOf(cursor.getLong(0));
                }
            } else {
                total = null;
            }
            return total;
        } finally {
            cursor.close();
        }
    }

    // The query is reused by every emission of the flow, so it is released only when this callable is collected.
    @Override
    public final void finalize() {
        this.statement.release();
    }
}
