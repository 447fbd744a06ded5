/*
 * Room DAO implementation for search records, held as ProgressRecord objects in SearchRecordEntity
 * over a DomainDatabase. Write methods assert they are off the main thread and wrap one adapter or
 * statement call in a transaction that commits only if no exception escapes. Shared statements are
 * acquired before binding and released in finally after the transaction ends. Record types are
 * bound through BookConverters.toInteger, and observeByType returns LiveData that the invalidation
 * tracker re-runs when SearchRecordEntity changes.
 */
package app.book;

import android.database.Cursor;

import app.book2.ProgressRecord;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import converter.BookConverters;
import tw.com.dordalor.domain.database.DomainDatabase;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.lifecycle.LiveData;

public final class SearchRecordDaoImpl extends SearchRecordUpserter {
    public final RoomDatabase database;
    public final SearchRecordInsertAdapter insertAdapter;
    public final MultiEntityAdapter deleteAdapter;
    public final SearchRecordUpdateAdapter updateAdapter;
    public final MultiStatement updateSearchTypeStatement;
    public final DeleteOrUpdateQuery deleteAllStatement;
    public final MaintenanceQuery updateTypeByIdStatement;

    public SearchRecordDaoImpl(DomainDatabase domainDatabase) {
        this.database = domainDatabase;
        this.insertAdapter = new SearchRecordInsertAdapter(domainDatabase);
        new MultiEntityAdapter(domainDatabase, 1);
        this.deleteAdapter = new MultiEntityAdapter(domainDatabase, 1);
        this.updateAdapter = new SearchRecordUpdateAdapter(domainDatabase);
        this.updateSearchTypeStatement = new MultiStatement(domainDatabase, 2);
        this.deleteAllStatement = new DeleteOrUpdateQuery(domainDatabase, 2);
        this.updateTypeByIdStatement = new MaintenanceQuery(domainDatabase, 2);
    }

    /**
     * The cast to ProgressRecord happens before any check or transaction, so an object of the
     * wrong type fails without touching the database.
     */
    @Override
    public final void insert(Object obj) {
        ProgressRecord progressRecord = (ProgressRecord) obj;
        RoomDatabase appDatabase = this.database;
        appDatabase.assertNotMainThread();
        appDatabase.beginTransaction();
        try {
            this.insertAdapter.insert(progressRecord);
            appDatabase.setTransactionSuccessful();
        } finally {
            appDatabase.endTransaction();
        }
    }

    /**
     * Unlike insert and delete, obj is passed to updateAdapter without a cast here.
     */
    @Override
    public final void update(Object obj) {
        RoomDatabase appDatabase = this.database;
        appDatabase.assertNotMainThread();
        appDatabase.beginTransaction();
        try {
            this.updateAdapter.handle(obj);
            appDatabase.setTransactionSuccessful();
        } finally {
            appDatabase.endTransaction();
        }
    }

    @Override
    public final void delete(Object obj) {
        ProgressRecord progressRecord = (ProgressRecord) obj;
        RoomDatabase appDatabase = this.database;
        appDatabase.assertNotMainThread();
        appDatabase.beginTransaction();
        try {
            this.deleteAdapter.handle(progressRecord);
            appDatabase.setTransactionSuccessful();
        } finally {
            appDatabase.endTransaction();
        }
    }

    /**
     * The statement is acquired outside the transaction and released only after endTransaction, in
     * the same finally, so it is returned even when execution throws.
     */
    @Override
    public final void deleteAll() {
        RoomDatabase appDatabase = this.database;
        appDatabase.assertNotMainThread();
        SharedSQLiteStatement deleteOrUpdateQuery = this.deleteAllStatement;
        SupportSQLiteStatement acquire = deleteOrUpdateQuery.acquire();
        appDatabase.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            appDatabase.setTransactionSuccessful();
        } finally {
            appDatabase.endTransaction();
            deleteOrUpdateQuery.release(acquire);
        }
    }

    /**
     * Binds text to slot 1 and the converted type to slot 2. A null text, or a type the converter
     * maps to null, binds NULL.
     */
    @Override
    public final void deleteByTypeAndText(int recordType, String text) {
        RoomDatabase appDatabase = this.database;
        appDatabase.assertNotMainThread();
        SharedSQLiteStatement multiStatement = this.updateSearchTypeStatement;
        SupportSQLiteStatement acquire = multiStatement.acquire();
        if (text == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, text);
        }
        Integer recordTypeCode = BookConverters.toInteger(recordType);
        if (recordTypeCode == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindLong(2, (long) recordTypeCode.intValue());
        }
        appDatabase.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            appDatabase.setTransactionSuccessful();
        } finally {
            appDatabase.endTransaction();
            multiStatement.release(acquire);
        }
    }

    /**
     * Binds the same converted type to slots 1 and 2 and the constant 5 to slot 3, then executes
     * the statement in a transaction. The converter is called separately for each slot.
     */
    @Override
    public final void onRecordSaved(int recordType) {
        RoomDatabase appDatabase = this.database;
        appDatabase.assertNotMainThread();
        SharedSQLiteStatement maintenanceQuery = this.updateTypeByIdStatement;
        SupportSQLiteStatement acquire = maintenanceQuery.acquire();
        Integer recordTypeCode = BookConverters.toInteger(recordType);
        if (recordTypeCode == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindLong(1, (long) recordTypeCode.intValue());
        }
        Integer recordTypeCode2 = BookConverters.toInteger(recordType);
        if (recordTypeCode2 == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindLong(2, (long) recordTypeCode2.intValue());
        }
        acquire.bindLong(3, 5);
        appDatabase.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            appDatabase.setTransactionSuccessful();
        } finally {
            appDatabase.endTransaction();
            maintenanceQuery.release(acquire);
        }
    }

    @Override
    public final LiveData observeByType(int recordType) {
        // Both slots get the same converted type. Under "? IS NULL OR ? = searchRecordType", a
        // null conversion returns every record and any other value only that type. Rows come
        // newest lastUpdatedTime first, with the higher _id first on ties.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM SearchRecordEntity WHERE (? IS NULL OR ? = searchRecordType)ORDER BY lastUpdatedTime DESC, _id DESC", 2);
        Integer recordTypeCode = BookConverters.toInteger(recordType);
        if (recordTypeCode == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindLong(1, (long) recordTypeCode.intValue());
        }
        Integer recordTypeCode2 = BookConverters.toInteger(recordType);
        if (recordTypeCode2 == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindLong(2, (long) recordTypeCode2.intValue());
        }
        // The query goes to QueryCallable2 and is not released here. The LiveData re-runs the
        // query whenever SearchRecordEntity is invalidated.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"SearchRecordEntity"}, false, new QueryCallable2(this, acquire, 2));
    }

    /**
     * Returns the _id of the first row whose text and type both match, or null when none does.
     * With a null text, "= ?" never matches, so the result is null.
     */
    @Override
    public final Integer findIdByTypeAndText(int recordType, String text) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT _id FROM SearchRecordEntity WHERE searchRecordText = ? AND searchRecordType = ?", 2);
        if (text == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, text);
        }
        Integer recordTypeCode = BookConverters.toInteger(recordType);
        if (recordTypeCode == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindLong(2, (long) recordTypeCode.intValue());
        }
        RoomDatabase appDatabase = this.database;
        appDatabase.assertNotMainThread();
        // The thread check comes after binding but before the query runs. The cursor is closed and
        // the query released in finally.
        Cursor query = DBUtil.query(appDatabase, acquire, false);
        try {
            return query.moveToFirst() && !query.isNull(0) ? Integer.valueOf(query.getInt(0)) : null;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Wraps the inherited upsert in one transaction, so its steps commit or roll back together. No
     * main-thread assert is made at this level.
     */
    @Override
    public final void upsert(ProgressRecord progressRecord) {
        RoomDatabase appDatabase = this.database;
        appDatabase.beginTransaction();
        try {
            super.upsert(progressRecord);
            appDatabase.setTransactionSuccessful();
        } finally {
            appDatabase.endTransaction();
        }
    }
}
