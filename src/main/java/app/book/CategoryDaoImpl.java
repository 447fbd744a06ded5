/*
 * Serves category rows from a Room database. queryByFilters returns LiveData of the categories
 * that have at least one book matching optional flags and a media type, and findIdByKey looks up
 * one row id. The write methods wrap adapters, a clear-all statement or the superclass's own logic
 * in transactions. Read queries are built fresh on each call from RoomSQLiteQuery. The write
 * statements come from adapters created once in the constructor and shared by every call. insert,
 * update, deleteAll and findIdByKey assert that they are off the main thread, while replaceAll,
 * upsert and upsertAll do not check this themselves.
 */
package app.book;

import android.database.Cursor;

import app.book2.CategoryEntity;
import converter.BookConverters;
import app.notes.model.MediaType;

import java.util.ArrayList;
import java.util.List;

import tw.com.dordalor.domain.database.DomainDatabase;

/**
 * Every write here runs between database.beginTransaction() and database.endTransaction(); database.setTransactionSuccessful() is reached only when
 * the write returns normally, and endTransaction() runs either way.
 */
public final class CategoryDaoImpl extends CategoryDao {

    /**
     * Used by every method for transactions, thread checks and queries; the constructor stores the
     * DomainDatabase here, so that class is a RoomDatabase.
     */
    public final androidx.room.RoomDatabase database;
    public final CategoryInsertAdapter insertAdapter;
    public final CategoryUpdateAdapter updateAdapter;
    /**
     * Only deleteAll uses this statement, and it must be acquired and released around each use.
     */
    public final CategoryClearStatement clearAllQuery;

    public CategoryDaoImpl(DomainDatabase domainDatabase) {
        this.database = domainDatabase;
        this.insertAdapter = new CategoryInsertAdapter(domainDatabase);
        new CategoryDeleteAdapter(domainDatabase);
        this.updateAdapter = new CategoryUpdateAdapter(domainDatabase, 0);
        this.clearAllQuery = new CategoryClearStatement(domainDatabase);
    }

    /**
     * Each Boolean filter is null to skip it, TRUE to require the flag set and FALSE to require it
     * unset. If the media type converts to null, the item type filter is dropped. A category comes
     * back at most once, ordered by categorySequence, and only if some book row joins to it.
     */
    @Override
    public final androidx.lifecycle.LiveData queryByFilters(final Boolean isArchive, final Boolean authStarted, final Boolean free, final Boolean isPrivate, final Boolean content, final MediaType mediaType) {
        // Each filter is written as "? IS NULL OR (? = 0 AND ...) OR (? = 1 AND ...)", so one
        // value fills three slots in a row; five flags and the media type therefore need 17
        // arguments. For example, isArchive = TRUE binds 1 to slots 1 to 3: the first two tests
        // are false and the third keeps books with bookcaseIsArchive = 1. A book with a NULL
        // archive or private flag counts as unset. GROUP BY keeps one row per category when
        // several books match.
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT CategoryEntity.* FROM CategoryEntity INNER JOIN BookEntity ON (? IS NULL OR (? = 0 AND (BookEntity.bookcaseIsArchive IS NULL OR BookEntity.bookcaseIsArchive = 0)) OR (? = 1 AND BookEntity.bookcaseIsArchive IS NOT NULL AND BookEntity.bookcaseIsArchive = 1)) AND (? IS NULL OR (? = 0 AND BookEntity.bookcaseAuthStartTime IS NULL) OR (? = 1 AND BookEntity.bookcaseAuthStartTime IS NOT NULL)) AND (? IS NULL OR (? = 0 AND BookEntity.freeType IS NULL) OR (? = 1 AND BookEntity.freeType IS NOT NULL)) AND (? IS NULL OR (? = 0 AND (BookEntity.bookcaseIsPrivate IS NULL OR BookEntity.bookcaseIsPrivate = 0)) OR (? = 1 AND BookEntity.bookcaseIsPrivate IS NOT NULL AND BookEntity.bookcaseIsPrivate = 1)) AND (? IS NULL OR (? = 0 AND BookEntity.bookContent != 2000 ) OR (? = 1 AND BookEntity.bookContent = 2000)) AND (CategoryEntity.itemType || CategoryEntity.categoryId) = (BookEntity.itemType || BookEntity.categoryId)WHERE ? IS NULL OR ? = CategoryEntity.itemType GROUP BY CategoryEntity.itemType, CategoryEntity.categoryId ORDER BY categorySequence ASC", 17);
        // TRUE becomes 1 and FALSE becomes 0, while null stays null, so the slot gets bindNull and
        // that whole filter clause is true.
        Integer arg1 = isArchive == null ? null : Integer.valueOf(isArchive.booleanValue() ? 1 : 0);
        if (arg1 == null) {
            query.bindNull(1);
        } else {
            query.bindLong(1, arg1.intValue());
        }
        Integer arg2 = isArchive == null ? null : Integer.valueOf(isArchive.booleanValue() ? 1 : 0);
        if (arg2 == null) {
            query.bindNull(2);
        } else {
            query.bindLong(2, arg2.intValue());
        }
        Integer arg3 = isArchive == null ? null : Integer.valueOf(isArchive.booleanValue() ? 1 : 0);
        if (arg3 == null) {
            query.bindNull(3);
        } else {
            query.bindLong(3, arg3.intValue());
        }
        Integer arg4 = authStarted == null ? null : Integer.valueOf(authStarted.booleanValue() ? 1 : 0);
        if (arg4 == null) {
            query.bindNull(4);
        } else {
            query.bindLong(4, arg4.intValue());
        }
        Integer arg5 = authStarted == null ? null : Integer.valueOf(authStarted.booleanValue() ? 1 : 0);
        if (arg5 == null) {
            query.bindNull(5);
        } else {
            query.bindLong(5, arg5.intValue());
        }
        Integer arg6 = authStarted == null ? null : Integer.valueOf(authStarted.booleanValue() ? 1 : 0);
        if (arg6 == null) {
            query.bindNull(6);
        } else {
            query.bindLong(6, arg6.intValue());
        }
        Integer arg7 = free == null ? null : Integer.valueOf(free.booleanValue() ? 1 : 0);
        if (arg7 == null) {
            query.bindNull(7);
        } else {
            query.bindLong(7, arg7.intValue());
        }
        Integer arg8 = free == null ? null : Integer.valueOf(free.booleanValue() ? 1 : 0);
        if (arg8 == null) {
            query.bindNull(8);
        } else {
            query.bindLong(8, arg8.intValue());
        }
        Integer arg9 = free == null ? null : Integer.valueOf(free.booleanValue() ? 1 : 0);
        if (arg9 == null) {
            query.bindNull(9);
        } else {
            query.bindLong(9, arg9.intValue());
        }
        Integer arg10 = isPrivate == null ? null : Integer.valueOf(isPrivate.booleanValue() ? 1 : 0);
        if (arg10 == null) {
            query.bindNull(10);
        } else {
            query.bindLong(10, arg10.intValue());
        }
        Integer arg11 = isPrivate == null ? null : Integer.valueOf(isPrivate.booleanValue() ? 1 : 0);
        if (arg11 == null) {
            query.bindNull(11);
        } else {
            query.bindLong(11, arg11.intValue());
        }
        Integer arg12 = isPrivate == null ? null : Integer.valueOf(isPrivate.booleanValue() ? 1 : 0);
        if (arg12 == null) {
            query.bindNull(12);
        } else {
            query.bindLong(12, arg12.intValue());
        }
        Integer arg13 = content == null ? null : Integer.valueOf(content.booleanValue() ? 1 : 0);
        if (arg13 == null) {
            query.bindNull(13);
        } else {
            query.bindLong(13, arg13.intValue());
        }
        Integer arg14 = content == null ? null : Integer.valueOf(content.booleanValue() ? 1 : 0);
        if (arg14 == null) {
            query.bindNull(14);
        } else {
            query.bindLong(14, arg14.intValue());
        }
        Integer arg15 = content == null ? null : Integer.valueOf(content.booleanValue() ? 1 : 0);
        if (arg15 == null) {
            query.bindNull(15);
        } else {
            query.bindLong(15, arg15.intValue());
        }
        // Slots 16 and 17 feed the WHERE clause; when the converter yields null, every item type
        // passes.
        Integer arg16 = BookConverters.fromMediaType(mediaType);
        if (arg16 == null) {
            query.bindNull(16);
        } else {
            query.bindLong(16, arg16.intValue());
        }
        Integer arg17 = BookConverters.fromMediaType(mediaType);
        if (arg17 == null) {
            query.bindNull(17);
        } else {
            query.bindLong(17, arg17.intValue());
        }
        // The LiveData watches both tables, so a change to CategoryEntity or BookEntity makes it
        // run the query again through the callable. The query is handed on to that callable and is
        // not released here.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"CategoryEntity", "BookEntity"}, false, new DaoQueryCallable(this, 1, query));
    }

    @Override
    public final void replaceAll(final ArrayList arrayList) {
        // super.replaceAll runs as one unit: if it throws, setTransactionSuccessful() is skipped. upsert and upsertAll
        // wrap their super calls the same way.
        androidx.room.RoomDatabase appDatabase = this.database;
        appDatabase.beginTransaction();
        try {
            super.replaceAll(arrayList);
            appDatabase.setTransactionSuccessful();
        } finally {
            appDatabase.endTransaction();
        }
    }

    /**
     * Returns the _id of the first row with this categoryId and converted media type. It returns
     * null when no row matches or when that _id is NULL. A null categoryId binds NULL, and
     * "categoryId = NULL" matches no row in SQLite.
     */
    @Override
    public final Integer findIdByKey(String categoryId, MediaType mediaType) {
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT _id FROM CategoryEntity WHERE categoryId = ? AND itemType = ?", 2);
        if (categoryId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, categoryId);
        }
        Integer typeArg = BookConverters.fromMediaType(mediaType);
        if (typeArg == null) {
            query.bindNull(2);
        } else {
            query.bindLong(2, typeArg.intValue());
        }
        androidx.room.RoomDatabase appDatabase = this.database;
        // Room throws here on the main thread unless the database allows queries there.
        appDatabase.assertNotMainThread();
        // The finally block closes the cursor and calls query.release() on every path, including an
        // empty result or a throw.
        Cursor cursor = androidx.room.util.DBUtil.query(appDatabase, query, false);
        try {
            return (!cursor.moveToFirst() || cursor.isNull(0)) ? null : Integer.valueOf(cursor.getInt(0));
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * obj must be a CategoryEntity; anything else fails the cast with ClassCastException before
     * any transaction starts.
     */
    @Override
    public final void insert(Object obj) {
        final CategoryEntity categoryEntity = (CategoryEntity) obj;
        androidx.room.RoomDatabase appDatabase = this.database;
        appDatabase.assertNotMainThread();
        appDatabase.beginTransaction();
        try {
            this.insertAdapter.insert(categoryEntity);
            appDatabase.setTransactionSuccessful();
        } finally {
            appDatabase.endTransaction();
        }
    }

    /**
     * The cast rule is the same as in insert.
     */
    @Override
    public final void update(Object obj) {
        CategoryEntity categoryEntity = (CategoryEntity) obj;
        androidx.room.RoomDatabase appDatabase = this.database;
        appDatabase.assertNotMainThread();
        appDatabase.beginTransaction();
        try {
            this.updateAdapter.handle(categoryEntity);
            appDatabase.setTransactionSuccessful();
        } finally {
            appDatabase.endTransaction();
        }
    }

    @Override
    public final void deleteAll() {
        androidx.room.RoomDatabase appDatabase = this.database;
        appDatabase.assertNotMainThread();
        androidx.room.SharedSQLiteStatement clearAllQuery = this.clearAllQuery;
        // The statement is taken before beginTransaction() and handed back through release(statement) after endTransaction(), even
        // when executeUpdateDelete() throws.
        androidx.sqlite.db.SupportSQLiteStatement statement = clearAllQuery.acquire();
        appDatabase.beginTransaction();
        try {
            // The result count is not used, so an already empty table is not an error.
            statement.executeUpdateDelete();
            appDatabase.setTransactionSuccessful();
        } finally {
            appDatabase.endTransaction();
            clearAllQuery.release(statement);
        }
    }

    /**
     * Unlike insert and update, no main-thread check is made before the transaction opens.
     */
    @Override
    public final void upsert(CategoryEntity categoryEntity) {
        androidx.room.RoomDatabase appDatabase = this.database;
        appDatabase.beginTransaction();
        try {
            super.upsert(categoryEntity);
            appDatabase.setTransactionSuccessful();
        } finally {
            appDatabase.endTransaction();
        }
    }

    @Override
    public final void upsertAll(List<CategoryEntity> list) {
        final List<CategoryEntity> entities = list;
        androidx.room.RoomDatabase appDatabase = this.database;
        appDatabase.beginTransaction();
        try {
            super.upsertAll(entities);
            appDatabase.setTransactionSuccessful();
        } finally {
            appDatabase.endTransaction();
        }
    }
}
