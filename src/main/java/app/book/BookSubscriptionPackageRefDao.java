/*
 * Stores and looks up the links between books and subscription packages in
 * BookSubscriptionPackageRefEntity. Single-entity writes go through the insert and update adapters
 * built in the constructor, each in its own transaction. The batch steps inherited from
 * ReadListRefUpserter run here inside one transaction, so if the inherited call throws,
 * setTransactionSuccessful is skipped and endTransaction rolls all its writes back. Deletes by
 * book id build their SQL per call because the placeholder count follows the list size. Lookups
 * read only the first row and return null when none matches.
 */
package app.book;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import app.book2.NamedEntity;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import tw.com.dordalor.domain.database.DomainDatabase;

public final class BookSubscriptionPackageRefDao extends ReadListRefUpserter {
    public final RoomDatabase database;
    public final EntityInsertAdapter insertAdapter;
    public final UpdateEntityAdapter updateAdapter;

    public BookSubscriptionPackageRefDao(DomainDatabase domainDatabase) {
        this.database = domainDatabase;
        this.insertAdapter = new EntityInsertAdapter(domainDatabase, 0);
        new DeleteEntityAdapter(domainDatabase, 0);
        this.updateAdapter = new UpdateEntityAdapter(domainDatabase, 0);
    }

    @Override
    public final void insertEntity(Object obj) {
        // obj must be a NamedEntity; any other type fails this cast before a transaction is
        // opened.
        NamedEntity namedEntity = (NamedEntity) obj;
        RoomDatabase appDatabase = this.database;
        appDatabase.assertNotMainThread();
        appDatabase.beginTransaction();
        try {
            this.insertAdapter.insert(namedEntity);
            appDatabase.setTransactionSuccessful();
        } finally {
            appDatabase.endTransaction();
        }
    }

    @Override
    public final void updateEntity(Object obj) {
        NamedEntity namedEntity = (NamedEntity) obj;
        RoomDatabase appDatabase = this.database;
        appDatabase.assertNotMainThread();
        appDatabase.beginTransaction();
        try {
            this.updateAdapter.handle(namedEntity);
            appDatabase.setTransactionSuccessful();
        } finally {
            appDatabase.endTransaction();
        }
    }

    @Override
    public final void replaceRefs(ArrayList arrayList, ArrayList arrayList2) {
        RoomDatabase appDatabase = this.database;
        appDatabase.beginTransaction();
        try {
            super.replaceRefs(arrayList, arrayList2);
            appDatabase.setTransactionSuccessful();
        } finally {
            appDatabase.endTransaction();
        }
    }

    @Override
    public final void deleteByBookIds(ArrayList arrayList) {
        RoomDatabase appDatabase = this.database;
        appDatabase.assertNotMainThread();
        // Each call compiles its own statement rather than a shared one, since the SQL changes
        // with the number of ids: three ids give IN (?,?,?).
        StringBuilder sb = new StringBuilder("DELETE FROM BookSubscriptionPackageRefEntity WHERE bookId IN (");
        int size = arrayList.size();
        // With an empty list nothing is appended and the SQL ends in IN (), which SQLite accepts
        // and which matches no row.
        StringUtil.appendPlaceholders(sb, size);
        SupportSQLiteStatement statement = appDatabase.compileStatement(sb.append(")").toString());
        Iterator<String> it = ((ArrayList<String>) arrayList).iterator();
        // Placeholders are 1-based. A null id is bound as NULL, and bookId IN (NULL) is never
        // true, so that entry deletes nothing.
        int i = 1;
        while (it.hasNext()) {
            String next = it.next();
            if (next == null) {
                statement.bindNull(i);
            } else {
                statement.bindString(i, next);
            }
            i++;
        }
        // All ids are bound before the transaction starts, so only the execute itself runs inside
        // it.
        appDatabase.beginTransaction();
        try {
            statement.execute();
            appDatabase.setTransactionSuccessful();
        } finally {
            appDatabase.endTransaction();
        }
    }

    /**
     * Deletes only the rows that belong to one of the given books and whose package id contains
     * subscriptionPackageId; this method inserts no rows.
     */
    @Override
    public final void replaceByBookId(String subscriptionPackageId, List bookIds) {
        RoomDatabase appDatabase = this.database;
        appDatabase.assertNotMainThread();
        StringBuilder sb = new StringBuilder("DELETE FROM BookSubscriptionPackageRefEntity WHERE bookId IN (");
        int size = bookIds.size();
        StringUtil.appendPlaceholders(sb, size);
        // The package filter is a substring match, so a row whose subscriptionPackageId contains
        // subscriptionPackageId anywhere is deleted. A % or _ inside subscriptionPackageId acts as a wildcard.
        SupportSQLiteStatement statement = appDatabase.compileStatement(sb.append(") AND subscriptionPackageId LIKE '%' || ").append("?").append(" || '%'").toString());
        Iterator<String> it = ((List<String>) bookIds).iterator();
        int i = 1;
        while (it.hasNext()) {
            String next = it.next();
            if (next == null) {
                statement.bindNull(i);
            } else {
                statement.bindString(i, next);
            }
            i++;
        }
        // Book ids take placeholders 1 to size and subscriptionPackageId takes the one after. With three ids, subscriptionPackageId is
        // bound at 4.
        statement.bindString(size + 1, subscriptionPackageId);
        appDatabase.beginTransaction();
        try {
            statement.execute();
            appDatabase.setTransactionSuccessful();
        } finally {
            appDatabase.endTransaction();
        }
    }

    @Override
    public final Integer findId(String bookId, String subscriptionPackageId) {
        // Returns the _id of the first row whose package id contains subscriptionPackageId. There is no ORDER BY,
        // so which row comes first among several matches is unspecified. A null bookId or subscriptionPackageId makes
        // the condition NULL, so the result is null.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT _id FROM BookSubscriptionPackageRefEntity WHERE bookId = ? AND subscriptionPackageId LIKE '%' || ? || '%'", 2);
        if (bookId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, bookId);
        }
        if (subscriptionPackageId == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, subscriptionPackageId);
        }
        this.database.assertNotMainThread();
        Cursor cursor = DBUtil.query(this.database, query, false);
        try {
            Integer storedId = null;
            // storedId stays null both when no row matches and when the matched _id is NULL.
            if (cursor.moveToFirst()) {
                if (!cursor.isNull(0)) {
                    storedId = Integer.valueOf(cursor.getInt(0));
                }
            }
            return storedId;
        } finally {
            // Closing the cursor and releasing the query happen even when reading throws; release
            // hands the query back to Room's pool, so it must not be used afterwards.
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns the package id of the first row for the book, with no ORDER BY, so among several
     * rows the one returned is unspecified. The result is null when no row matches, when the
     * column is NULL, or when bookId is null, since bookId = NULL never holds.
     */
    @Override
    public final String findName(String bookId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT subscriptionPackageId FROM BookSubscriptionPackageRefEntity WHERE bookId = ?", 1);
        if (bookId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, bookId);
        }
        this.database.assertNotMainThread();
        Cursor cursor = DBUtil.query(this.database, query, false);
        try {
            String string = null;
            if (cursor.moveToFirst()) {
                if (!cursor.isNull(0)) {
                    string = cursor.getString(0);
                }
            }
            return string;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public final void upsertAll(List<NamedEntity> list) {
        RoomDatabase appDatabase = this.database;
        appDatabase.beginTransaction();
        try {
            super.upsertAll(list);
            appDatabase.setTransactionSuccessful();
        } finally {
            appDatabase.endTransaction();
        }
    }

    @Override
    public final void upsert(NamedEntity namedEntity) {
        RoomDatabase appDatabase = this.database;
        appDatabase.beginTransaction();
        try {
            super.upsert(namedEntity);
            appDatabase.setTransactionSuccessful();
        } finally {
            appDatabase.endTransaction();
        }
    }
}
