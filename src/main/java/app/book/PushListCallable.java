/*
 * Runs the push-list query for the LiveData from PushDao.getPushesByTime and maps each row into a
 * SyncRecord. The only constructor sets kind to 0, so call takes its default branch and finalize
 * takes case 0. The query is owned by this object: call may run many times as the LiveData
 * refreshes, so the query is released only in finalize, not after each run.
 */
package app.book;

import android.database.Cursor;

import app.book2.SyncRecord;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class PushListCallable implements Callable {

    public final int kind;

    /**
     * Held as Object and cast back to RoomSQLiteQuery in call and finalize.
     */
    public final Object statement;

    /**
     * The PushDao whose database the query runs against.
     */
    public final Object source;

    public PushListCallable(PushDao pushDao, androidx.room.RoomSQLiteQuery query) {
        this.kind = 0;
        this.source = pushDao;
        this.statement = query;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            default:
                Cursor cursor = androidx.room.util.DBUtil.query(((PushDao) this.source).database, (androidx.room.RoomSQLiteQuery) this.statement, false);
                try {
                    // Indexes are resolved by column name once per run, before the loop.
                    int pushIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "pushId");
                    int expireTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "pushExpireTime");
                    int isReadIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isRead");
                    int messageIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "pushMessage");
                    int sendTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "pushSendTime");
                    int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "_id");
                    // The list is sized to the row count; with no rows an empty list is returned,
                    // never null.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Mapping matches PushDao.findPushById: pushId to label, pushExpireTime to
                        // updatedAt, isRead to dirty, pushMessage to remoteId, pushSendTime to
                        // deletedAt and _id to id.
                        SyncRecord pushRecord = new SyncRecord();
                        if (cursor.isNull(pushIdIndex)) {
                            pushRecord.label = null;
                        } else {
                            pushRecord.label = cursor.getString(pushIdIndex);
                        }
                        if (cursor.isNull(expireTimeIndex)) {
                            pushRecord.updatedAt = null;
                        } else {
                            pushRecord.updatedAt = Long.valueOf(cursor.getLong(expireTimeIndex));
                        }
                        boolean isRead = false;
                        // Any nonzero value means read.
                        if (cursor.getInt(isReadIndex) != 0) {
                            isRead = true;
                        }
                        pushRecord.dirty = isRead;
                        if (cursor.isNull(messageIndex)) {
                            pushRecord.remoteId = null;
                        } else {
                            pushRecord.remoteId = cursor.getString(messageIndex);
                        }
                        if (cursor.isNull(sendTimeIndex)) {
                            pushRecord.deletedAt = null;
                        } else {
                            pushRecord.deletedAt = Long.valueOf(cursor.getLong(sendTimeIndex));
                        }
                        pushRecord.id = cursor.getInt(idIndex);
                        arrayList.add(pushRecord);
                    }
                    return arrayList;
                } finally {
                    // Only the cursor is closed here; the query stays acquired for the next run.
                    cursor.close();
                }
        }
    }

    @Override
    public void finalize() throws Throwable {
        switch (this.kind) {
            case 0:
                ((androidx.room.RoomSQLiteQuery) this.statement).release();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
