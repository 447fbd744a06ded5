/*
 * Reads and writes rows of the GuideEntranceEntity table, exchanging them as ContentMeta objects.
 * Single inserts go through an insertion adapter, and clearing uses a pooled delete statement.
 * replaceItems and addItems hand the real work to AbstractItemSync inside a transaction opened
 * here. buildItems reads every row ordered by entranceSort and maps each column onto a ContentMeta
 * field.
 */
package app.book;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import app.book2.ContentMeta;
import tw.com.dordalor.domain.database.DomainDatabase;

/**
 * Reads and writes GuideEntranceEntity rows as ContentMeta. Each write runs between beginTransaction() and endTransaction(),
 * and setTransactionSuccessful() is reached only when the work does not throw.
 */
public final class GuideEntranceDao extends AbstractItemSync {

    /**
     * Held as a RoomDatabase although the constructor takes a DomainDatabase. Every transaction,
     * thread check and query in this class goes through it.
     */
    public final androidx.room.RoomDatabase database;
    public final GuideEntranceInsertAdapter insertionAdapter;
    /**
     * Supplies the delete statement used by clearItems, where each acquire() is paired with a
     * release().
     */
    public final BookProgressStatement clearStatementPool;


    public GuideEntranceDao(final DomainDatabase database) {
        this.database = database;
        insertionAdapter = new GuideEntranceInsertAdapter(database, 0);
        // Built here but not kept by this DAO.
        new MultiEntityWriter(database, 1);
        new GuideEntranceUpdateAdapter(database);
        clearStatementPool = new BookProgressStatement(database, 2);
    }

    /**
     * This method makes no assertNotMainThread() call itself. The check runs inside insertEntity,
     * after the outer transaction has already begun.
     */
    @Override
    public void insert(final ContentMeta entity) {
        // insertEntity opens its own beginTransaction()/setTransactionSuccessful()/endTransaction() bracket, so a call from here nests one bracket
        // inside the other.
        database.beginTransaction();
        try {
            insertEntity(entity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void insertEntity(final Object item) {
        final ContentMeta entity = (ContentMeta) item;
        // Checked before beginTransaction(), so a call on the main thread fails without opening a
        // transaction.
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            insertionAdapter.insert(entity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void clearItems() {
        database.assertNotMainThread();
        // The statement is taken before beginTransaction() and returned after endTransaction() in finally, so it goes back to
        // the pool even when executeUpdateDelete() throws.
        final androidx.sqlite.db.SupportSQLiteStatement stmt = clearStatementPool.acquire();

        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            clearStatementPool.release(stmt);
        }
    }

    @Override
    public void replaceItems(final ArrayList newData) {
        // The whole replacement done by the superclass runs inside this one bracket. setTransactionSuccessful() is
        // skipped if it throws.
        database.beginTransaction();
        try {
            super.replaceItems(newData);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public ArrayList buildItems() {
        // The query has no bind arguments, hence the count of 0. It returns every row, and because
        // SQLite sorts NULL before other values, rows with no entranceSort come first.
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM GuideEntranceEntity ORDER BY entranceSort ASC", 0);
        database.assertNotMainThread();
        final Cursor cur = androidx.room.util.DBUtil.query(database, query, false);

        try {
            final int entranceIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cur, "entranceId");
            final int entranceTitleIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cur, "entranceTitle");
            final int entrancePicUrlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cur, "entrancePicUrl");
            final int entrancePicUrlDarkIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cur, "entrancePicUrlDark");
            final int entranceStartDateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cur, "entranceStartDate");
            final int entranceSortIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cur, "entranceSort");
            final int entranceActionTypeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cur, "entranceActionType");
            final int entranceActionValueIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cur, "entranceActionValue");
            final int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cur, "_id");
            final ArrayList arrayList = new ArrayList(cur.getCount());

            while (cur.moveToNext()) {
                final ContentMeta contentMeta = new ContentMeta();

                contentMeta.entranceId = cur.isNull(entranceIdIndex) ? null : cur.getString(entranceIdIndex);
                contentMeta.entranceTitle = cur.isNull(entranceTitleIndex) ? null : cur.getString(entranceTitleIndex);
                contentMeta.entrancePicUrl = cur.isNull(entrancePicUrlIndex) ? null : cur.getString(entrancePicUrlIndex);
                contentMeta.entrancePicUrlDark = cur.isNull(entrancePicUrlDarkIndex) ? null : cur.getString(entrancePicUrlDarkIndex);
                contentMeta.entranceStartDate = cur.isNull(entranceStartDateIndex) ? null : cur.getLong(entranceStartDateIndex);
                contentMeta.entranceSort = cur.isNull(entranceSortIndex) ? null : cur.getInt(entranceSortIndex);
                contentMeta.entranceActionType = cur.isNull(entranceActionTypeIndex) ? null : cur.getString(entranceActionTypeIndex);
                contentMeta.entranceActionValue = cur.isNull(entranceActionValueIndex) ? null : cur.getString(entranceActionValueIndex);
                // As in the book query, _id goes into the primitive id field without an isNull
                // check.
                contentMeta.id = cur.getInt(idIndex);
                arrayList.add(contentMeta);
            }
            return arrayList;
        } finally {
            cur.close();
            // The pooled query is released only after the cursor is closed, and inside finally, so
            // the release also happens when reading fails.
            query.release();
        }
    }

    @Override
    public void addItems(final List<ContentMeta> newData) {
        database.beginTransaction();
        // super.addItems runs inside the bracket so that all the items are handled between beginTransaction() and
        // endTransaction().
        try {
            super.addItems(newData);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

}
