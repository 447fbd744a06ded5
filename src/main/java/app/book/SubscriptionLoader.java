/*
 * Maps every row of a prepared Room query into SubscriptionPackageDO objects, using the Callable
 * interface so the caller decides the thread and the timing. call() queries the owning DAO's
 * database, resolves column indexes by name, and copies each row into a new object. It returns the
 * list and closes the cursor afterwards, while the query object itself stays alive across calls.
 */
package app.book;

import android.database.Cursor;

import model.SubscriptionPackageDO;
import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class SubscriptionLoader implements Callable {
    public final androidx.room.RoomSQLiteQuery query;

    public SubscriptionLoader(SubscriptionPackageDaoImpl subscriptionPackageDaoImpl, androidx.room.RoomSQLiteQuery sqlQuery) {
        this.owner = subscriptionPackageDaoImpl;
        this.query = sqlQuery;
    }

    /**
     * DAO whose database each call() reads from; the loader holds no database of its own.
     */
    public final SubscriptionPackageDaoImpl owner;

    @Override
    public final Object call() {
        // Unlike ChapterDao.queryByText, there is no main-thread check here; call() runs on
        // whatever thread invokes it.
        Cursor cursor = androidx.room.util.DBUtil.query(this.owner.database, this.query, false);
        try {
            int expireDateColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "expireDate");
            int isSubscribedColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isSubscribed");
            int subscriptionPackageOrderColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "subscriptionPackageOrder");
            int subscriptionPackageIdColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "subscriptionPackageId");
            int titleColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int idColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int bookCountColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "bookCount");
            ArrayList list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                SubscriptionPackageDO subscriptionPackageDO = new SubscriptionPackageDO();
                // expireDate is a nullable Long, so a NULL column stays null instead of becoming
                // 0.
                if (cursor.isNull(expireDateColumn)) {
                    subscriptionPackageDO.expireDate = null;
                } else {
                    subscriptionPackageDO.expireDate = Long.valueOf(cursor.getLong(expireDateColumn));
                }
                // Stored as an integer; any nonzero value means subscribed.
                subscriptionPackageDO.isSubscribed = cursor.getInt(isSubscribedColumn) != 0;
                subscriptionPackageDO.subscriptionPackageOrder = cursor.getInt(subscriptionPackageOrderColumn);
                if (cursor.isNull(subscriptionPackageIdColumn)) {
                    subscriptionPackageDO.subscriptionPackageId = null;
                } else {
                    subscriptionPackageDO.subscriptionPackageId = cursor.getString(subscriptionPackageIdColumn);
                }
                if (cursor.isNull(titleColumn)) {
                    subscriptionPackageDO.title = null;
                } else {
                    subscriptionPackageDO.title = cursor.getString(titleColumn);
                }
                // The integer columns read here skip the isNull check that is used for the text
                // columns and expireDate.
                subscriptionPackageDO.id = cursor.getInt(idColumn);
                subscriptionPackageDO.bookCount = cursor.getInt(bookCountColumn);
                list.add(subscriptionPackageDO);
            }
            // An empty result set gives an empty list, never null.
            return list;
        } finally {
            // Only the cursor is closed, which keeps the query usable for a later call.
            cursor.close();
        }
    }

    // The query is reused on every call, so it is only released when this loader is collected
    @Override
    public final void finalize() {
        this.query.release();
    }
}
