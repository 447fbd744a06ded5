/*
 * Wraps a Room query in a Callable whose behaviour depends on kind. Kind 0 returns the first
 * column of every row as a list of strings; any other kind decodes each row into a PrivaDexEntity
 * reading record. The source object supplies the database and is cast in call() according to kind.
 * The kinds also differ in when the query is released: kind 0 leaves it to finalize(), while the
 * others release it at the end of call().
 */
package app.book;

import android.database.Cursor;

import app.book2.PrivaDexEntity;
import app.notes.model.MediaType;
import converter.BookConverters;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * One Callable serves two query shapes, chosen by kind. source must be a BookDao for kind 0 and a
 * PrivaDexDao otherwise, or the cast in call() throws ClassCastException.
 */
public final class QueryCallable implements Callable {

    // 0 reads a single string column from a BookDao query; any other value reads reading records.
    public final int kind;
    /**
     * call() casts this to BookDao when kind is 0 and to PrivaDexDaoImpl otherwise, and reads its
     * database field in both cases.
     */
    public final Object source;
    public final androidx.room.RoomSQLiteQuery query;

    /**
     * Stores the arguments unchecked; kind is fixed for the object's lifetime, so a mismatched
     * source fails only when call() runs.
     */
    public QueryCallable(Object source, androidx.room.RoomSQLiteQuery query, int kind) {
        super();

        this.kind = kind;
        this.source = source;
        this.query = query;
    }

    @Override
    public void finalize() throws Throwable {
        // Only kind 0 hands the query to release() here. Other kinds already do so at the end of each
        // call().
        switch (kind) {
            case 0 -> query.release();
            // For kinds other than 0, finalization only defers to Object's finalize, which
            // releases nothing.
            default -> super.finalize();
        }
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0 -> {
                androidx.room.RoomSQLiteQuery query = this.query;
                androidx.room.RoomDatabase database = ((BookDao) this.source).database;
                // false keeps Room from copying the cursor, so the cursor must be closed in the
                // finally block below.
                Cursor cursor = androidx.room.util.DBUtil.query(database, query, false);
                ArrayList result;
                try {
                    // Capacity comes from the row count; a query that returns no rows yields an
                    // empty list.
                    result = new ArrayList<String>(cursor.getCount());

                    while (cursor.moveToNext()) {
                        String value;
                        // Column 0 is read by position rather than by name, so the query must put
                        // the wanted string first; a NULL entry is kept as null in the list.
                        if (cursor.isNull(0)) {
                            value = null;
                        } else {
                            value = cursor.getString(0);
                        }

                        result.add(value);
                    }
                } finally {
                    cursor.close();
                }

                return result;
            }
            default -> {
                androidx.room.RoomSQLiteQuery query = this.query;
                androidx.room.RoomDatabase database = ((PrivaDexDaoImpl) this.source).database;
                Cursor cursor = androidx.room.util.DBUtil.query(database, query, false);
                ArrayList result;

                try {
                    // Column positions are looked up once by name, and the lookup throws if any of
                    // the eight columns is missing.
                    int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "_id");
                    int bookIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "bookId");
                    int endTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "endTime");
                    int isEditedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isEdited");
                    int isTrialIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isTrial");
                    int itemTypeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "itemType");
                    int sessionIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "sessionId");
                    int startTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "startTime");
                    result = new ArrayList<PrivaDexEntity>(cursor.getCount());

                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(idIndex);
                        String bookId;
                        if (cursor.isNull(bookIdIndex)) {
                            bookId = null;
                        } else {
                            bookId = cursor.getString(bookIdIndex);
                        }

                        // endTime, startTime, _id and the two flags are read without null checks;
                        // bookId, itemType and sessionId keep NULL as null.
                        long endTime = cursor.getLong(endTimeIndex);
                        boolean isEdited = cursor.getInt(isEditedIndex) != 0;
                        boolean isTrial = cursor.getInt(isTrialIndex) != 0;
                        Integer itemTypeValue;
                        if (cursor.isNull(itemTypeIndex)) {
                            itemTypeValue = null;
                        } else {
                            itemTypeValue = cursor.getInt(itemTypeIndex);
                        }

                        // A NULL itemType reaches toMediaType as null, and the converter decides
                        // the result.
                        MediaType itemType = BookConverters.toMediaType(itemTypeValue);
                        String sessionId;
                        if (cursor.isNull(sessionIdIndex)) {
                            sessionId = null;
                        } else {
                            sessionId = cursor.getString(sessionIdIndex);
                        }

                        long startTime = cursor.getLong(startTimeIndex);

                        // Every field goes through the constructor, in the order id, bookId,
                        // endTime, isEdited, isTrial, itemType, sessionId, startTime.
                        PrivaDexEntity record = new PrivaDexEntity(id, bookId, endTime, isEdited, isTrial, itemType, sessionId, startTime);

                        result.add(record);
                    }
                } finally {
                    cursor.close();
                    // This runs after the cursor is closed, even on failure. A second call() on
                    // this instance therefore uses a query that has already been passed to release().
                    query.release();
                }

                return result;
            }
        }
    }
}
