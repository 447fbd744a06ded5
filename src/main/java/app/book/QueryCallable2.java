/*
 * Callable shared by three LiveData queries and chosen by kind: 0 reads NoteStatsDao's book and
 * note counts, 1 reads a single integer from NewsSyncDaoImpl's database, and any other kind lists
 * search records from SearchRecordDaoImpl. The source object must match the kind, or the cast in
 * call throws ClassCastException. Each call opens and closes its own cursor, while the query is
 * kept for reruns and released in finalize.
 */
package app.book;

import android.database.Cursor;

import app.book2.BookNoteCrossCountEntity;
import app.book2.ProgressRecord;
import dao.NewsSyncDaoImpl;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class QueryCallable2 implements Callable {

    public final int kind;

    public final Object source;

    public final androidx.room.RoomSQLiteQuery statement;

    public QueryCallable2(Object source, androidx.room.RoomSQLiteQuery query, int kind) {
        this.kind = kind;
        this.source = source;
        this.statement = query;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                // COUNT without grouping always yields one row, so the result is a
                // BookNoteCrossCountEntity built from columns 0 and 1 (bookCount, noteCount); null
                // is returned only for an empty cursor.
                Cursor statsCursor = androidx.room.util.DBUtil.query(((NoteStatsDao) this.source).queryNoteStats, this.statement, false);
                try {
                    return statsCursor.moveToFirst() ? new BookNoteCrossCountEntity(statsCursor.getInt(0), statsCursor.getInt(1)) : null;
                } finally {
                    statsCursor.close();
                }
            case 1:
                Cursor countCursor = androidx.room.util.DBUtil.query(((NewsSyncDaoImpl) this.source).__db, this.statement, false);
                try {
                    // Returns null when there is no row or the value is NULL; otherwise it returns
                    // the integer in column 0.
                    return (!countCursor.moveToFirst() || countCursor.isNull(0)) ? null : Integer.valueOf(countCursor.getInt(0));
                } finally {
                    countCursor.close();
                }
            default:
                Cursor recordCursor = androidx.room.util.DBUtil.query(((SearchRecordDaoImpl) this.source).database, this.statement, false);
                try {
                    // Rows map onto ProgressRecord as lastUpdatedTime to position,
                    // searchRecordText to note, searchRecordType to version and _id to id.
                    int lastUpdatedTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(recordCursor, "lastUpdatedTime");
                    int textIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(recordCursor, "searchRecordText");
                    int typeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(recordCursor, "searchRecordType");
                    int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(recordCursor, "_id");
                    // An empty result gives an empty list, not null.
                    ArrayList arrayList = new ArrayList(recordCursor.getCount());
                    while (recordCursor.moveToNext()) {
                        ProgressRecord searchRecordDO = new ProgressRecord();
                        searchRecordDO.position = recordCursor.getLong(lastUpdatedTimeIndex);
                        if (recordCursor.isNull(textIndex)) {
                            searchRecordDO.note = null;
                        } else {
                            searchRecordDO.note = recordCursor.getString(textIndex);
                        }
                        // Example: a stored type of 2000 gives version 2, while NULL or 1500 gives
                        // 0.
                        Integer valueOf = recordCursor.isNull(typeIndex) ? null : Integer.valueOf(recordCursor.getInt(typeIndex));
                        // stored codes 1000 and 2000 map to types 1 and 2, anything else to 0
                        int type;
                        if (valueOf == null) {
                            type = 0;
                        } else if (valueOf.intValue() == 1000) {
                            type = 1;
                        } else if (valueOf.intValue() == 2000) {
                            type = 2;
                        } else {
                            type = 0;
                        }
                        searchRecordDO.version = type;
                        searchRecordDO.id = recordCursor.getInt(idIndex);
                        arrayList.add(searchRecordDO);
                    }
                    return arrayList;
                } finally {
                    recordCursor.close();
                }
        }
    }

    @Override
    public final void finalize() {
        // Every kind releases the query the same way; this happens at finalization rather than
        // after call, because the LiveData may call again with the same query.
        switch (this.kind) {
            case 0:
                this.statement.release();
                return;
            case 1:
                this.statement.release();
                return;
            default:
                this.statement.release();
                return;
        }
    }
}
