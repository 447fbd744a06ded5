/*
 * Room data access for BannerEntity rows. getBanners reads the banners of one type that are active
 * at a given time, in sort order. insert writes one row through the insert adapter. insertBanners
 * and syncBanners run the inherited BannerSyncDao logic inside a transaction. deleteAllBanners and
 * setBannerSyncTime run prebuilt shared statements that are acquired and released on each call.
 * Every method works through the one RoomDatabase kept in the database field.
 */
package app.book;

import android.database.Cursor;

import app.book2.BannerEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import tw.com.dordalor.domain.database.DomainDatabase;

/**
 * Every write here puts its body between beginTransaction() and endTransaction(), with endTransaction() in a finally block and setTransactionSuccessful() reached
 * only when the body returns without throwing.
 */
public final class BannerDao extends BannerSyncDao {
    /**
     * Used only by insert(), which calls it inside a transaction.
     */
    public final BannerInsertAdapter insertAdapter;

    /**
     * Prebuilt statement behind setBannerSyncTime, which binds the time to its first parameter.
     */
    public final ExpiredBannerOrBookStatement updateStatement;

    /**
     * Prebuilt statement behind deleteAllBanners; no parameters are bound before it runs.
     */
    public final MultiStatement deleteStatement;

    /**
     * Used by every method for transactions, main-thread checks and queries.
     */
    public final androidx.room.RoomDatabase database;

    /**
     * Every adapter and statement is built against the same database passed in, so all of them run
     * against that one database.
     */
    public BannerDao(DomainDatabase database) {
        this.database = database;
        this.insertAdapter = new BannerInsertAdapter(database);
        new BannerDeleteAdapter(database);
        new MultiEntityAdapter(database, 0);
        this.updateStatement = new ExpiredBannerOrBookStatement(database, 0);
        this.deleteStatement = new MultiStatement(database, 0);
    }

    /**
     * The statement from acquire() is handed back through release() in the finally block, so it is returned
     * even when executeUpdateDelete() throws.
     */
    @Override
    public final void deleteAllBanners() {
        androidx.room.RoomDatabase appDatabase = this.database;
        // Unless the database allows main-thread queries, Room throws here when called on the main
        // thread, before any statement is touched.
        appDatabase.assertNotMainThread();
        MultiStatement sharedSQLiteStatement = this.deleteStatement;
        // acquire() hands out the shared compiled statement, and release() later lets the next
        // call reuse it.
        androidx.sqlite.db.SupportSQLiteStatement statement = sharedSQLiteStatement.acquire();
        appDatabase.beginTransaction();
        try {
            statement.executeUpdateDelete();
            appDatabase.setTransactionSuccessful();
        } finally {
            appDatabase.endTransaction();
            sharedSQLiteStatement.release(statement);
        }
    }

    @Override
    public final ArrayList getBanners(Integer type, long time) {
        // Placeholders 2 and 3 both take the same time. A row passes when it has started
        // (startDate null or at most time) and has not expired (expireDate null or strictly
        // later). For time 1000, a row starting at 1000 and expiring at 1001 is returned, while
        // one expiring at 1000 is not.
        androidx.room.RoomSQLiteQuery statement = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM BannerEntity WHERE type LIKE ? AND (expireDate IS NULL OR expireDate > ?) AND (startDate IS NULL OR startDate <= ?) ORDER BY sort ASC", 3);
        // type is unboxed here, so a null type throws NullPointerException before any query runs;
        // its int value is bound against the LIKE.
        statement.bindLong(1, type.intValue());
        statement.bindLong(2, time);
        statement.bindLong(3, time);
        androidx.room.RoomDatabase appDatabase = this.database;
        appDatabase.assertNotMainThread();
        Cursor queryResult = androidx.room.util.DBUtil.query(appDatabase, statement, false);
        try {
            // Column positions are looked up by name once, before the loop; a missing column
            // throws IllegalArgumentException.
            int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(queryResult, "_id");
            int expireDateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(queryResult, "expireDate");
            int picUrlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(queryResult, "picUrl");
            int sourceIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(queryResult, "sourceId");
            int startDateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(queryResult, "startDate");
            int typeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(queryResult, "type");
            int urlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(queryResult, "url");
            int sortIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(queryResult, "sort");
            // Sized to the row count, so adding every row needs no regrowth.
            ArrayList arrayList = new ArrayList(queryResult.getCount());
            while (queryResult.moveToNext()) {
                // Each nullable column is checked with isNull first, so SQL NULL maps to Java null
                // rather than to a default such as 0; only _id is read directly as an int.
                arrayList.add(new BannerEntity(queryResult.getInt(idIndex), queryResult.isNull(expireDateIndex) ? null : Long.valueOf(queryResult.getLong(expireDateIndex)), queryResult.isNull(picUrlIndex) ? null : queryResult.getString(picUrlIndex), queryResult.isNull(sourceIdIndex) ? null : queryResult.getString(sourceIdIndex), queryResult.isNull(startDateIndex) ? null : Long.valueOf(queryResult.getLong(startDateIndex)), queryResult.isNull(typeIndex) ? null : Integer.valueOf(queryResult.getInt(typeIndex)), queryResult.isNull(urlIndex) ? null : queryResult.getString(urlIndex), queryResult.isNull(sortIndex) ? null : Integer.valueOf(queryResult.getInt(sortIndex))));
            }
            return arrayList;
        } finally {
            // The cursor is closed and the pooled query released even if reading a row throws.
            queryResult.close();
            statement.release();
        }
    }

    @Override
    public final void insert(Object obj) {
        // Any argument that is not a BannerEntity throws ClassCastException before the transaction
        // starts.
        BannerEntity entity = (BannerEntity) obj;
        androidx.room.RoomDatabase appDatabase = this.database;
        appDatabase.assertNotMainThread();
        appDatabase.beginTransaction();
        try {
            this.insertAdapter.insert(entity);
            appDatabase.setTransactionSuccessful();
        } finally {
            appDatabase.endTransaction();
        }
    }

    @Override
    public final void insertBanners(List<BannerEntity> list) {
        androidx.room.RoomDatabase appDatabase = this.database;
        appDatabase.beginTransaction();
        try {
            // The inherited multi-row work runs inside this method's own beginTransaction()/endTransaction() bracket.
            super.insertBanners(list);
            // A throw from the inherited call skips this line, so endTransaction() rolls back the
            // whole batch instead of committing part of the list.
            appDatabase.setTransactionSuccessful();
        } finally {
            appDatabase.endTransaction();
        }
    }

    @Override
    public final void syncBanners(ArrayList arrayList) {
        androidx.room.RoomDatabase appDatabase = this.database;
        appDatabase.beginTransaction();
        try {
            // Whatever the inherited sync writes is committed together or not at all.
            super.syncBanners(arrayList);
            appDatabase.setTransactionSuccessful();
        } finally {
            appDatabase.endTransaction();
        }
    }

    @Override
    public final void insertBannerInTransaction(BannerEntity bannerEntity) {
        androidx.room.RoomDatabase appDatabase = this.database;
        appDatabase.beginTransaction();
        try {
            // insert() brings its own beginTransaction()/setTransactionSuccessful()/endTransaction() bracket, which is nested inside this one.
            insert(bannerEntity);
            appDatabase.setTransactionSuccessful();
        } finally {
            appDatabase.endTransaction();
        }
    }

    /**
     * The given time is bound as parameter 1 of the prebuilt update statement.
     */
    @Override
    public final void setBannerSyncTime(long time) {
        androidx.room.RoomDatabase appDatabase = this.database;
        appDatabase.assertNotMainThread();
        ExpiredBannerOrBookStatement sharedSQLiteStatement = this.updateStatement;
        androidx.sqlite.db.SupportSQLiteStatement statement = sharedSQLiteStatement.acquire();
        // The time is bound before beginTransaction() runs, so a binding failure never reaches the try block.
        statement.bindLong(1, time);
        appDatabase.beginTransaction();
        try {
            statement.executeUpdateDelete();
            appDatabase.setTransactionSuccessful();
        } finally {
            appDatabase.endTransaction();
            // The statement is released after endTransaction(), as in deleteAllBanners, so a
            // failed update still returns it.
            sharedSQLiteStatement.release(statement);
        }
    }
}
