/*
 * Stores and queries subscription packages in a Room database, writing SettingRecord entities and
 * reading SubscriptionPackageDO rows together with a count of linked books. Each write opens a
 * transaction on the shared database, hands the work to an adapter or to the superclass, marks it
 * successful and ends it in finally, so an exception rolls the write back. Each query acquires a
 * pooled RoomSQLiteQuery, binds its nullable arguments, maps cursor columns by name, and closes
 * the cursor and releases the query in finally. Packages are matched to book references by
 * substring containment of the package id, not by equality.
 */
package app.book;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.reactivex.rxjava3.core.Flowable;
import app.book2.SettingRecord;
import model.SubscriptionPackageDO;
import tw.com.dordalor.domain.database.DomainDatabase;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

/**
 * Overrides the superclass's storage methods, and adds a transaction around each superclass bulk
 * or upsert call that it delegates to.
 */
public final class SubscriptionPackageDaoImpl extends ChapterSyncBase {

    /**
     * Shared by every method below; all transactions and queries run against this one database.
     */
    public final RoomDatabase database;
    public final NoteInsertionAdapter insertionAdapter;
    public final NoteDeletionAdapter deleteAdapter;
    /**
     * Pooled statement for clearExisting; it is acquired and released around each use rather than
     * held open.
     */
    public final BookProgressStatement deleteAllStatement;

    public SubscriptionPackageDaoImpl(final DomainDatabase database) {
        this.database = database;
        this.insertionAdapter = new NoteInsertionAdapter(database, 2);
        new MultiEntityWriter(database, 3);
        this.deleteAdapter = new NoteDeletionAdapter(database, 2);
        this.deleteAllStatement = new BookProgressStatement(database, 4);
    }

    @Override
    public final void insert(final Object o) {
        final SettingRecord entity = (SettingRecord) o;
        // Fails before the transaction opens if the call comes from a suspending-transaction
        // context.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Without setTransactionSuccessful being reached, endTransaction rolls back, so an
            // insert failure leaves nothing written.
            this.insertionAdapter.insert(entity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void delete(final Object o) {
        final SettingRecord entity = (SettingRecord) o;
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.deleteAdapter.handle(entity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void clearExisting() {
        this.database.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in finally after
        // endTransaction, so it returns to the pool even when the update throws.
        final SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(_stmt);
        }
    }

    @Override
    public final void replaceAll(final ArrayList list) {
        // Whatever writes super.replaceAll makes are committed together or not at all.
        this.database.beginTransaction();
        try {
            super.replaceAll(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final SubscriptionPackageDO findSubscription(final String subscriptionPackageId) {
        // INSTR(ref.subscriptionPackageId, package id)>0 counts a ref when its id string contains
        // the package id, so a ref holding "A1,B2" counts for package "B2". COUNT DISTINCT counts
        // a book once even if several refs match, and the LEFT JOIN keeps a package that has no
        // refs, with bookCount 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT SubscriptionPackageEntity.*, COUNT(DISTINCT BookSubscriptionPackageRefEntity.bookId) AS bookCount FROM SubscriptionPackageEntity LEFT JOIN BookSubscriptionPackageRefEntity ON INSTR(BookSubscriptionPackageRefEntity.subscriptionPackageId, SubscriptionPackageEntity.subscriptionPackageId)>0 WHERE SubscriptionPackageEntity.subscriptionPackageId = ? GROUP BY SubscriptionPackageEntity.subscriptionPackageId", 1);
        // A null id binds NULL, and "= NULL" is never true in SQL, so the method then returns
        // null.
        if (subscriptionPackageId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, subscriptionPackageId);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false);
        try {
            // Columns are found by name because SELECT * fixes no order; a missing column throws
            // here instead of reading the wrong value.
            final int _cursorIndexOfExpireDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expireDate");
            final int _cursorIndexOfIsSubscribed = CursorUtil.getColumnIndexOrThrow(_cursor, "isSubscribed");
            final int _cursorIndexOfSubscriptionPackageOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptionPackageOrder");
            final int _cursorIndexOfSubscriptionPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptionPackageId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfBookCount = CursorUtil.getColumnIndexOrThrow(_cursor, "bookCount");
            // Stays null when no package row matches; GROUP BY yields at most one row per id.
            SubscriptionPackageDO _result = null;
            if (_cursor.moveToFirst()) {
                _result = new SubscriptionPackageDO();
                if (_cursor.isNull(_cursorIndexOfExpireDate)) {
                    _result.expireDate = null;
                } else {
                    _result.expireDate = _cursor.getLong(_cursorIndexOfExpireDate);
                }
                // isSubscribed is stored as an integer, and any nonzero value reads as true.
                _result.isSubscribed = _cursor.getInt(_cursorIndexOfIsSubscribed) != 0;
                _result.subscriptionPackageOrder = _cursor.getInt(_cursorIndexOfSubscriptionPackageOrder);
                if (_cursor.isNull(_cursorIndexOfSubscriptionPackageId)) {
                    _result.subscriptionPackageId = null;
                } else {
                    _result.subscriptionPackageId = _cursor.getString(_cursorIndexOfSubscriptionPackageId);
                }
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _result.title = null;
                } else {
                    _result.title = _cursor.getString(_cursorIndexOfTitle);
                }
                _result.id = _cursor.getInt(_cursorIndexOfId);
                _result.bookCount = _cursor.getInt(_cursorIndexOfBookCount);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public final Flowable findOptionByFlag(final Boolean isSubscribed) {
        // The subquery keeps only refs whose book is neither private nor archived, so bookCount
        // counts visible books only. A ref with no BookEntity row also drops out, because its NULL
        // flags fail "= 0". "? IS NULL OR ? = isSubscribed" returns every package for a null flag;
        // for true it returns only packages with isSubscribed 1.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT SubscriptionPackageEntity.*, COUNT(DISTINCT bspre.bookId) AS bookCount FROM SubscriptionPackageEntity LEFT JOIN (SELECT BookSubscriptionPackageRefEntity.* FROM BookSubscriptionPackageRefEntity LEFT JOIN BookEntity ON BookEntity.bookId = BookSubscriptionPackageRefEntity.bookId WHERE BookEntity.bookcaseIsPrivate = 0 and BookEntity.bookcaseIsArchive = 0) AS bspre ON INSTR(bspre.subscriptionPackageId, SubscriptionPackageEntity.subscriptionPackageId)>0 WHERE ? IS NULL OR ? = isSubscribed GROUP BY SubscriptionPackageEntity.subscriptionPackageId ORDER BY subscriptionPackageOrder ASC, subscriptionPackageId ASC", 2);
        // The flag fills two placeholders, so it is converted to 1, 0 or null twice, and both
        // positions get the same value.
        final Integer nullIntObj;
        if (isSubscribed == null) {
            nullIntObj = null;
        } else {
            nullIntObj = (isSubscribed) ? 1 : 0;
        }
        if (nullIntObj == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, nullIntObj);
        }
        final Integer nullIntObj2;
        if (isSubscribed == null) {
            nullIntObj2 = null;
        } else {
            nullIntObj2 = (isSubscribed) ? 1 : 0;
        }
        if (nullIntObj2 == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindLong(2, nullIntObj2);
        }
        // The Flowable re-runs SubscriptionLoader's query whenever any of the three listed tables
        // changes. The statement is not released here because SubscriptionLoader still uses it.
        return RxRoom.createFlowable(this.database, false, new String[]{"SubscriptionPackageEntity", "BookSubscriptionPackageRefEntity", "BookEntity"}, new SubscriptionLoader(this, _statement));
    }

    @Override
    public final ArrayList findAllByBookId(final String bookId) {
        // The WHERE on the joined ref bookId drops packages with no matching ref, so only packages
        // this book references come back. Each such row counts just that one bookId, so its
        // bookCount is 1.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT SubscriptionPackageEntity.*, COUNT(DISTINCT BookSubscriptionPackageRefEntity.bookId) AS bookCount FROM SubscriptionPackageEntity LEFT JOIN BookSubscriptionPackageRefEntity ON INSTR(BookSubscriptionPackageRefEntity.subscriptionPackageId, SubscriptionPackageEntity.subscriptionPackageId)>0 WHERE BookSubscriptionPackageRefEntity.bookId = ? GROUP BY SubscriptionPackageEntity.subscriptionPackageId ORDER BY subscriptionPackageOrder ASC, subscriptionPackageId ASC", 1);
        // A null bookId binds NULL, which matches no ref, so the result is an empty list.
        if (bookId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, bookId);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false);
        try {
            final int _cursorIndexOfExpireDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expireDate");
            final int _cursorIndexOfIsSubscribed = CursorUtil.getColumnIndexOrThrow(_cursor, "isSubscribed");
            final int _cursorIndexOfSubscriptionPackageOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptionPackageOrder");
            final int _cursorIndexOfSubscriptionPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptionPackageId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfBookCount = CursorUtil.getColumnIndexOrThrow(_cursor, "bookCount");
            // The list is sized from the cursor's row count; moveToNext starts before the first
            // row and visits each row once.
            final ArrayList _result = new ArrayList(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SubscriptionPackageDO _item = new SubscriptionPackageDO();
                if (_cursor.isNull(_cursorIndexOfExpireDate)) {
                    _item.expireDate = null;
                } else {
                    _item.expireDate = _cursor.getLong(_cursorIndexOfExpireDate);
                }
                _item.isSubscribed = _cursor.getInt(_cursorIndexOfIsSubscribed) != 0;
                _item.subscriptionPackageOrder = _cursor.getInt(_cursorIndexOfSubscriptionPackageOrder);
                if (_cursor.isNull(_cursorIndexOfSubscriptionPackageId)) {
                    _item.subscriptionPackageId = null;
                } else {
                    _item.subscriptionPackageId = _cursor.getString(_cursorIndexOfSubscriptionPackageId);
                }
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _item.title = null;
                } else {
                    _item.title = _cursor.getString(_cursorIndexOfTitle);
                }
                _item.id = _cursor.getInt(_cursorIndexOfId);
                _item.bookCount = _cursor.getInt(_cursorIndexOfBookCount);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public final Integer findLocalIdByKey(final String subscriptionPackageId) {
        // LIKE with '%' on both sides is a substring match, so "B2" finds a row whose id is
        // "A1,B2". In SQLite, LIKE ignores ASCII case, and any % or _ inside the argument acts as
        // a wildcard. With no ORDER BY, the row returned when several match is not fixed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT _id FROM SubscriptionPackageEntity WHERE subscriptionPackageId LIKE '%' || ? || '%'", 1);
        // A null argument makes the concatenated pattern NULL, LIKE then matches nothing, and the
        // method returns null.
        if (subscriptionPackageId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, subscriptionPackageId);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false);
        try {
            final Integer _result;
            // Returns null both when no row matches and when the matched _id is itself NULL.
            if (_cursor.moveToFirst()) {
                Integer _tmp = null;
                if (!_cursor.isNull(0)) {
                    _tmp = _cursor.getInt(0);
                }
                _result = _tmp;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public final void upsertChapter(final SettingRecord settingRecord) {
        // The superclass upsert's reads and writes share one transaction, so a failure partway
        // through leaves nothing changed.
        this.database.beginTransaction();
        try {
            super.upsertChapter(settingRecord);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void upsertAll(final List<SettingRecord> list) {
        // The whole list is upserted inside one transaction, so it commits as a unit and an
        // exception on any element rolls back the earlier ones.
        this.database.beginTransaction();
        try {
            super.upsertAll(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

}
