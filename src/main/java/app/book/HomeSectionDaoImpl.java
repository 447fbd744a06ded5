/*
 * Reads and writes home-section rows through a Room database. Each write wraps its work in a
 * single transaction that is marked successful only if the body completes, so a failure leaves
 * none of the batch committed. clearAll runs the delete statement held in deleteAllStatement, and
 * getAll maps HomeSectionEntity rows, ordered by homeSectionOrder, into HomeSectionImpl objects.
 * The insert and update methods hand the whole list either to one adapter or to the superclass.
 */
package app.book;

import android.database.Cursor;

import app.book2.LevelState;
import converter.BookConverters;
import model.HomeSectionImpl;
import tw.com.dordalor.domain.database.DomainDatabase;

import java.util.ArrayList;
import java.util.TreeMap;

public final class HomeSectionDaoImpl extends ListBackedDao {
    public final androidx.room.RoomDatabase __db;
    /**
     * Shared delete statement: clearAll acquires it at the start of each call and releases it
     * again before returning.
     */
    public final StaleBookDeleteQuery deleteAllStatement;
    public final HomeSectionInsertAdapter homeSectionInsertAdapter;
    public final HomeSectionInsertAdapter2 homeSectionUpdateAdapter;

    public HomeSectionDaoImpl(DomainDatabase homeSectionDao_Impl_Database) {
        this.__db = homeSectionDao_Impl_Database;
        new EntityInsertAdapter(homeSectionDao_Impl_Database, 1);
        this.homeSectionInsertAdapter = new HomeSectionInsertAdapter(homeSectionDao_Impl_Database);
        this.homeSectionUpdateAdapter = new HomeSectionInsertAdapter2(homeSectionDao_Impl_Database);
        new HomeSectionDeleteAdapter(homeSectionDao_Impl_Database);
        new HomeSectionUpdater(homeSectionDao_Impl_Database);
        this.deleteAllStatement = new StaleBookDeleteQuery(homeSectionDao_Impl_Database, 1);
    }

    @Override // app.book.HomeSectionDao
    public final void clearAll() {
        // The statement is taken from deleteAllStatement before beginTransaction(). It is handed back through
        // release(statement) in the finally block, after endTransaction(), so it is returned even when executeUpdateDelete() throws.
        this.__db.assertNotMainThread();
        androidx.sqlite.db.SupportSQLiteStatement statement = this.deleteAllStatement.acquire();
        this.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            // setTransactionSuccessful() is reached only when executeUpdateDelete() completes without throwing, while endTransaction() runs on every
            // path.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.deleteAllStatement.release(statement);
        }
    }

    @Override // app.book.HomeSectionDao
    public final ArrayList getAll() {
        // The SQL has no placeholders, so zero bind slots are requested, and a new query is
        // acquired on every call. Rows come back in ascending homeSectionOrder, and rows with
        // equal order values have no defined order.
        androidx.room.RoomSQLiteQuery acquire = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM HomeSectionEntity ORDER BY homeSectionOrder ASC", 0);
        this.__db.assertNotMainThread();
        Cursor cursor = androidx.room.util.DBUtil.query(this.__db, acquire, false);
        try {
            int homeSectionTypeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "homeSectionType");
            int homeSectionOrderIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "homeSectionOrder");
            int isVisibleIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isVisible");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                LevelState homeSectionImpl = new HomeSectionImpl();
                // homeSectionType is mapped through BookConverters.toHomeSectionType, which
                // receives null when the column is NULL, and the result is stored in level.
                homeSectionImpl.level = BookConverters.toHomeSectionType(cursor.isNull(homeSectionTypeIndex) ? null : Integer.valueOf(cursor.getInt(homeSectionTypeIndex)));
                // homeSectionOrder becomes stepCount, and isVisible becomes enabled as a non-zero
                // test; neither column is checked for NULL.
                homeSectionImpl.stepCount = cursor.getInt(homeSectionOrderIndex);
                homeSectionImpl.enabled = cursor.getInt(isVisibleIndex) != 0;
                arrayList.add(homeSectionImpl);
            }
            return arrayList;
        } finally {
            cursor.close();
            // acquire goes to release() after the cursor is closed, on every path, including a failed
            // mapping.
            acquire.release();
        }
    }

    @Override // app.book.HomeSectionDao
    public final void updateAllSafely(ArrayList arrayList) {
        // Whatever the superclass does runs between beginTransaction() and endTransaction(). If it throws, setTransactionSuccessful() is skipped.
        this.__db.beginTransaction();
        try {
            super.updateAllSafely(arrayList);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // app.book.HomeSectionDao
    public final void updateAll(ArrayList arrayList) {
        // The main-thread check runs before the transaction opens, so a call from the main thread
        // fails before anything is written. The whole list goes to the adapter in one transaction,
        // so every row commits or none do.
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            this.homeSectionInsertAdapter.insert(arrayList);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // app.book.HomeSectionDao
    public final void insertAll(ArrayList arrayList) {
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            this.homeSectionUpdateAdapter.insert(arrayList);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // app.book.HomeSectionDao
    public final void insertAllSafely(ArrayList arrayList) {
        // Unlike insertAll and updateAll, the Safely variants open the transaction without calling
        // assertNotMainThread first.
        this.__db.beginTransaction();
        try {
            super.insertAllSafely(arrayList);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
