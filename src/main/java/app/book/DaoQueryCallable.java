/*
 * Maps query results to CategoryEntity objects for Room to run on demand: each call opens a cursor
 * on the DAO's database, turns every row into an entity and closes the cursor even when mapping
 * fails. Columns are looked up by name before any row is read, so a result lacking one of the five
 * columns throws at once.
 */
package app.book;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import app.book2.CategoryEntity;
import converter.BookConverters;

/**
 * The query of CategoryDaoImpl's LiveData: reads CategoryEntity rows. The pooled query is released
 * when this callable is collected, as the LiveData may run it again.
 */
public final class DaoQueryCallable implements Callable<ArrayList<CategoryEntity>> {
    public final CategoryDaoImpl dao;
    public final int kind;
    public final RoomSQLiteQuery query;

    public DaoQueryCallable(CategoryDaoImpl dao, int kind, RoomSQLiteQuery query) {
        this.dao = dao;
        this.kind = kind;
        this.query = query;
    }

    @Override
    public final ArrayList<CategoryEntity> call() {
        // No cursor copy and no cancellation signal are requested, so the cursor stays live until
        // the finally block closes it.
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
            int itemTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "itemType");
            int categoryNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categoryName");
            int sequenceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categorySequence");
            // Sized to the row count; no rows give an empty list, never null.
            ArrayList<CategoryEntity> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // categoryId, itemType and categoryName become null when NULL, and itemType passes
                // through BookConverters.toMediaType; _id and categorySequence are read with
                // getInt and no null check.
                result.add(new CategoryEntity(cursor.getInt(idIndex),
                        cursor.isNull(categoryIdIndex) ? null : cursor.getString(categoryIdIndex),
                        BookConverters.toMediaType(cursor.isNull(itemTypeIndex) ? null : cursor.getInt(itemTypeIndex)),
                        cursor.isNull(categoryNameIndex) ? null : cursor.getString(categoryNameIndex),
                        cursor.getInt(sequenceIndex)));
            }
            return result;
        } finally {
            cursor.close();
        }
    }

    @Override
    protected final void finalize() {
        this.query.release();
    }
}
