/*
 * Runs a Room query on the DAO's database and turns each row's label and value into a
 * ReadingTrendEntity, returning the list. It is a Callable, so a caller decides when and how often
 * it runs.
 */
package app.book;

import android.database.Cursor;

import app.book2.ReadingTrendEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class LabelValueCallable implements Callable {
    public final ReadingTrendDaoImpl dao;
    public final androidx.room.RoomSQLiteQuery query;

    public LabelValueCallable(ReadingTrendDaoImpl dao, androidx.room.RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        // call() never calls query.release(), so the same callable can run the query more than once.
        Cursor cursor = androidx.room.util.DBUtil.query(this.dao.database, this.query, false);
        ArrayList list;
        try {
            // Both columns must be in the result, or getColumnIndexOrThrow throws before any row
            // is read.
            int labelIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "label");
            int valueIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "value");
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // A NULL label is kept as null rather than turned into a string.
                String label = cursor.isNull(labelIndex) ? null : cursor.getString(labelIndex);
                int value = cursor.getInt(valueIndex);
                list.add(new ReadingTrendEntity(label, value));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    // The query is released only once this callable is garbage collected.
    @Override
    public final void finalize() {
        this.query.release();
    }
}
