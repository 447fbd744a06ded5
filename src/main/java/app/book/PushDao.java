/*
 * Stores and reads push messages in PushEntity. Every write runs inside a database transaction
 * that commits only after setTransactionSuccessful, and the endTransaction in finally rolls back
 * on an exception. Shared statements are acquired, bound, executed and then released back for
 * reuse. Reads either return LiveData, which reruns its query whenever PushEntity changes, or map
 * a single row straight into a SyncRecord.
 */
package app.book;

import android.database.Cursor;

import app.book2.SyncRecord;

import java.util.List;

import tw.com.dordalor.domain.database.DomainDatabase;

public final class PushDao extends PushSyncDao {
    public final androidx.room.RoomDatabase database;
    public final PushInsertAdapter insertAdapter;
    public final MarkPushReadQuery markReadStatement;
    public final DeleteExpiredPushStatement deleteExpiredStatement;
    public final TrimPushStatement trimStatement;
    public final PushUpdateAdapter updateAdapter;

    /**
     * All adapters and statements are built on the given database, so their work joins the
     * transactions opened in this class.
     */
    public PushDao(DomainDatabase domainDatabase) {
        this.database = domainDatabase;
        this.insertAdapter = new PushInsertAdapter(domainDatabase);
        new CategoryUpdateAdapter(domainDatabase, 1);
        this.updateAdapter = new PushUpdateAdapter(domainDatabase);
        this.markReadStatement = new MarkPushReadQuery(domainDatabase);
        this.deleteExpiredStatement = new DeleteExpiredPushStatement(domainDatabase);
        this.trimStatement = new TrimPushStatement(domainDatabase);
    }

    @Override
    public final void insert(Object obj) {
        SyncRecord syncRecord = (SyncRecord) obj;
        androidx.room.RoomDatabase appDatabase = this.database;
        // assertNotMainThread throws if called on the main thread, before any transaction is
        // opened.
        appDatabase.assertNotMainThread();
        appDatabase.beginTransaction();
        try {
            this.insertAdapter.insert(syncRecord);
            appDatabase.setTransactionSuccessful();
        } finally {
            // Without a prior setTransactionSuccessful, ending the transaction rolls the insert
            // back.
            appDatabase.endTransaction();
        }
    }

    @Override
    public final void update(Object obj) {
        SyncRecord syncRecord = (SyncRecord) obj;
        androidx.room.RoomDatabase appDatabase = this.database;
        appDatabase.assertNotMainThread();
        appDatabase.beginTransaction();
        try {
            this.updateAdapter.handle(syncRecord);
            appDatabase.setTransactionSuccessful();
        } finally {
            appDatabase.endTransaction();
        }
    }

    @Override
    public final void setLastSyncTime(long time) {
        androidx.room.RoomDatabase appDatabase = this.database;
        appDatabase.assertNotMainThread();
        // Removes every push whose expiry is set and at or before time, using the shared delete
        // statement.
        androidx.room.SharedSQLiteStatement sharedSQLiteStatement = this.deleteExpiredStatement;
        androidx.sqlite.db.SupportSQLiteStatement boundStatement = sharedSQLiteStatement.acquire();
        boundStatement.bindLong(1, time);
        appDatabase.beginTransaction();
        try {
            boundStatement.executeUpdateDelete();
            appDatabase.setTransactionSuccessful();
        } finally {
            appDatabase.endTransaction();
            // Releasing after endTransaction hands the bound statement back to its
            // SharedSQLiteStatement for the next caller; keeping it in finally means an exception
            // does not leak it.
            sharedSQLiteStatement.release(boundStatement);
        }
    }

    @Override
    public final void removeStalePushes() {
        androidx.room.RoomDatabase appDatabase = this.database;
        appDatabase.assertNotMainThread();
        // Keeps only the 15 pushes with the latest send time; no parameters are bound.
        androidx.room.SharedSQLiteStatement sharedSQLiteStatement = this.trimStatement;
        androidx.sqlite.db.SupportSQLiteStatement boundStatement = sharedSQLiteStatement.acquire();
        appDatabase.beginTransaction();
        try {
            boundStatement.executeUpdateDelete();
            appDatabase.setTransactionSuccessful();
        } finally {
            appDatabase.endTransaction();
            sharedSQLiteStatement.release(boundStatement);
        }
    }

    @Override
    public final androidx.lifecycle.LiveData getPushesSince(long time) {
        // Counts distinct unread pushes that never expire or expire after time; a push expiring
        // exactly at time is excluded.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT COUNT(DISTINCT pushId) FROM PushEntity WHERE isRead = 0 AND (pushExpireTime IS NULL OR pushExpireTime > ?)", 1);
        query.bindLong(1, time);
        // The false flag means the query is not run inside a transaction; the LiveData reruns it
        // whenever PushEntity changes.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"PushEntity"}, false, new MultiTaskCallable(this, 1, query));
    }

    @Override
    public final SyncRecord findPushById(String pushId) {
        boolean isRead;
        SyncRecord pushRecord;
        // A null pushId binds NULL, and pushId = NULL matches no row in SQL, so the lookup then
        // returns null.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM PushEntity WHERE pushId = ?", 1);
        if (pushId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, pushId);
        }
        androidx.room.RoomDatabase appDatabase = this.database;
        appDatabase.assertNotMainThread();
        Cursor cursor = androidx.room.util.DBUtil.query(appDatabase, query, false);
        try {
            // Column indexes are looked up by name so the mapping does not depend on column order;
            // a missing column throws IllegalArgumentException.
            int pushIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "pushId");
            int expireTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "pushExpireTime");
            int isReadIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isRead");
            int messageIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "pushMessage");
            int sendTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "pushSendTime");
            int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            // Only the first row is read; with no row the method returns null.
            if (cursor.moveToFirst()) {
                SyncRecord pushRecord2 = new SyncRecord();
                // Columns map onto SyncRecord as pushId to label, pushExpireTime to updatedAt,
                // isRead to dirty, pushMessage to remoteId, pushSendTime to deletedAt and _id to
                // id; nullable columns stay null rather than becoming 0.
                if (cursor.isNull(pushIdIndex)) {
                    pushRecord2.label = null;
                } else {
                    pushRecord2.label = cursor.getString(pushIdIndex);
                }
                if (cursor.isNull(expireTimeIndex)) {
                    pushRecord2.updatedAt = null;
                } else {
                    pushRecord2.updatedAt = Long.valueOf(cursor.getLong(expireTimeIndex));
                }
                // Any nonzero isRead value counts as read.
                if (cursor.getInt(isReadIndex) == 0) {
                    isRead = false;
                } else {
                    isRead = true;
                }
                pushRecord2.dirty = isRead;
                if (cursor.isNull(messageIndex)) {
                    pushRecord2.remoteId = null;
                } else {
                    pushRecord2.remoteId = cursor.getString(messageIndex);
                }
                if (cursor.isNull(sendTimeIndex)) {
                    pushRecord2.deletedAt = null;
                } else {
                    pushRecord2.deletedAt = Long.valueOf(cursor.getLong(sendTimeIndex));
                }
                pushRecord2.id = cursor.getInt(idIndex);
                pushRecord = pushRecord2;
            } else {
                pushRecord = null;
            }
            return pushRecord;
        } finally {
            // The cursor is closed and the query returned to Room's pool even when mapping throws.
            cursor.close();
            query.release();
        }
    }

    @Override
    public final androidx.lifecycle.LiveData getPushesByTime(long time) {
        // Lists unexpired pushes, newest send time first; PushListCallable owns the query from
        // here on and releases it.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM PushEntity WHERE (pushExpireTime IS NULL OR pushExpireTime > ?) ORDER BY pushSendTime DESC", 1);
        query.bindLong(1, time);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"PushEntity"}, false, new PushListCallable(this, query));
    }

    @Override
    public final void upsertPush(SyncRecord syncRecord) {
        androidx.room.RoomDatabase appDatabase = this.database;
        // The superclass logic runs inside one transaction, so its steps commit or roll back
        // together; unlike the other writes, no main-thread check is made here.
        appDatabase.beginTransaction();
        try {
            super.upsertPush(syncRecord);
            appDatabase.setTransactionSuccessful();
        } finally {
            appDatabase.endTransaction();
        }
    }

    @Override
    public final void markPushRead(String pushId) {
        androidx.room.RoomDatabase appDatabase = this.database;
        appDatabase.assertNotMainThread();
        androidx.room.SharedSQLiteStatement sharedSQLiteStatement = this.markReadStatement;
        androidx.sqlite.db.SupportSQLiteStatement boundStatement = sharedSQLiteStatement.acquire();
        // The statement takes the push id in two slots, so the same value, or NULL, is bound to
        // both.
        if (pushId == null) {
            boundStatement.bindNull(1);
        } else {
            boundStatement.bindString(1, pushId);
        }
        if (pushId == null) {
            boundStatement.bindNull(2);
        } else {
            boundStatement.bindString(2, pushId);
        }
        appDatabase.beginTransaction();
        try {
            boundStatement.executeUpdateDelete();
            appDatabase.setTransactionSuccessful();
        } finally {
            appDatabase.endTransaction();
            sharedSQLiteStatement.release(boundStatement);
        }
    }

    @Override
    public final void syncPushes(List<SyncRecord> list) {
        androidx.room.RoomDatabase appDatabase = this.database;
        // The whole list is applied in one transaction, so a failure part way through leaves no
        // partial sync.
        appDatabase.beginTransaction();
        try {
            super.syncPushes(list);
            appDatabase.setTransactionSuccessful();
        } finally {
            appDatabase.endTransaction();
        }
    }
}
