package app.book;

import android.database.Cursor;

import app.book2.HomeSectionEntity;
import converters.BookConverters;
import model.HomeSectionImpl;
import tw.com.dordalor.domain.database.DomainDatabase;

import java.util.ArrayList;
import java.util.TreeMap;

public final class HomeSectionDaoImpl extends HomeSectionDao {
    public final y0.n_2 __db;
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
        // The statement is taken from deleteAllStatement before c(). It is handed back through
        // c(statement) in the finally block, after l(), so it is returned even when E() throws.
        this.__db.b();
        G0.f_2 statement = this.deleteAllStatement.a();
        this.__db.c();
        try {
            statement.E();
            // r() is reached only when E() completes without throwing, while l() runs on every
            // path.
            this.__db.r();
        } finally {
            this.__db.l();
            this.deleteAllStatement.c(statement);
        }
    }

    @Override // app.book.HomeSectionDao
    public final ArrayList getAll() {
        TreeMap treeMap = y0.r_2.f0;
        // No arguments are bound. Rows arrive in ascending homeSectionOrder, and the list keeps
        // that order.
        y0.r_2 acquire = y0.r_2.a_2.a(0, "SELECT * FROM HomeSectionEntity ORDER BY homeSectionOrder ASC");
        this.__db.b();
        Cursor cursor = D0.b_2.b(this.__db, acquire, false);
        try {
            int homeSectionTypeIndex = D0.a_2.b(cursor, "homeSectionType");
            int homeSectionOrderIndex = D0.a_2.b(cursor, "homeSectionOrder");
            int isVisibleIndex = D0.a_2.b(cursor, "isVisible");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                HomeSectionEntity homeSectionImpl = new HomeSectionImpl();
                homeSectionImpl.homeSectionType = BookConverters.toHomeSectionType(cursor.isNull(homeSectionTypeIndex) ? null : Integer.valueOf(cursor.getInt(homeSectionTypeIndex)));
                homeSectionImpl.homeSectionOrder = cursor.getInt(homeSectionOrderIndex);
                homeSectionImpl.isVisible = cursor.getInt(isVisibleIndex) != 0;
                arrayList.add(homeSectionImpl);
            }
            return arrayList;
        } finally {
            cursor.close();
            // acquire goes to d() after the cursor is closed, on every path, including a failed
            // mapping.
            acquire.d();
        }
    }

    @Override // app.book.HomeSectionDao
    public final void updateAllSafely(ArrayList arrayList) {
        // Whatever the superclass does runs between c() and l(). If it throws, r() is skipped.
        this.__db.c();
        try {
            super.updateAllSafely(arrayList);
            this.__db.r();
        } finally {
            this.__db.l();
        }
    }

    @Override // app.book.HomeSectionDao
    public final void updateAll(ArrayList arrayList) {
        this.__db.b();
        this.__db.c();
        try {
            // updateAll writes through homeSectionInsertAdapter, while insertAll uses
            // homeSectionUpdateAdapter. The pairing follows the fields, not their names.
            this.homeSectionInsertAdapter.g(arrayList);
            this.__db.r();
        } finally {
            this.__db.l();
        }
    }

    @Override // app.book.HomeSectionDao
    public final void insertAll(ArrayList arrayList) {
        this.__db.b();
        this.__db.c();
        try {
            this.homeSectionUpdateAdapter.g(arrayList);
            this.__db.r();
        } finally {
            this.__db.l();
        }
    }

    @Override // app.book.HomeSectionDao
    public final void insertAllSafely(ArrayList arrayList) {
        this.__db.c();
        try {
            super.insertAllSafely(arrayList);
            this.__db.r();
        } finally {
            this.__db.l();
        }
    }
}
