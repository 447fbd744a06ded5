package app.book;

import android.database.Cursor;

import app.book2.BannerEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import tw.com.dordalor.domain.database.DomainDatabase;

/**
 * Every write here puts its body between c() and l(), with l() in a finally block and r() reached
 * only when the body returns without throwing.
 */
public final class BannerDao extends BannerSyncDao {
    public final BannerInsertAdapter insertAdapter;

    public final ExpiredBannerOrBookStatement updateStatement;

    public final MultiStatement deleteStatement;

    public final y0.n_2 database;

    public BannerDao(DomainDatabase database) {
        this.database = database;
        this.insertAdapter = new BannerInsertAdapter(database);
        new BannerDeleteAdapter(database);
        new MultiEntityAdapter(database, 0);
        this.updateStatement = new ExpiredBannerOrBookStatement(database, 0);
        this.deleteStatement = new MultiStatement(database, 0);
    }

    /**
     * The statement from a() is handed back through c() in the finally block, so it is returned
     * even when E() throws.
     */
    @Override
    public final void deleteAllBanners() {
        y0.n_2 appDatabase = this.database;
        appDatabase.b();
        MultiStatement sharedSQLiteStatement = this.deleteStatement;
        G0.f_2 statement = sharedSQLiteStatement.a();
        appDatabase.c();
        try {
            statement.E();
            appDatabase.r();
        } finally {
            appDatabase.l();
            sharedSQLiteStatement.c(statement);
        }
    }

    @Override
    public final ArrayList getBanners(Integer type, long time) {
        TreeMap<Integer, y0.r_2> treeMap = y0.r_2.f0;
        // The same time fills both date bounds, so a banner matches when startDate <= time <
        // expireDate, and a null bound leaves that side open. For example, with time 1000, a row
        // with expireDate 1000 is left out, while a row with startDate 1000 is kept.
        y0.r_2 statement = y0.r_2.a_2.a(3, "SELECT * FROM BannerEntity WHERE type LIKE ? AND (expireDate IS NULL OR expireDate > ?) AND (startDate IS NULL OR startDate <= ?) ORDER BY sort ASC");
        // A null type throws here, before any query runs.
        statement.V(1, type.intValue());
        statement.V(2, time);
        statement.V(3, time);
        y0.n_2 appDatabase = this.database;
        appDatabase.b();
        // The cursor is closed and the statement released in the finally block, even when reading
        // a row fails.
        Cursor queryResult = D0.b_2.b(appDatabase, statement, false);
        try {
            int columnIndexOrThrow = D0.a_2.b(queryResult, "_id");
            int columnIndexOrThrow2 = D0.a_2.b(queryResult, "expireDate");
            int columnIndexOrThrow3 = D0.a_2.b(queryResult, "picUrl");
            int columnIndexOrThrow4 = D0.a_2.b(queryResult, "sourceId");
            int columnIndexOrThrow5 = D0.a_2.b(queryResult, "startDate");
            int columnIndexOrThrow6 = D0.a_2.b(queryResult, "type");
            int columnIndexOrThrow7 = D0.a_2.b(queryResult, "url");
            int columnIndexOrThrow8 = D0.a_2.b(queryResult, "sort");
            // Nullable columns are checked with isNull so that a SQL NULL becomes a Java null
            // rather than 0. The _id column is read directly as an int.
            ArrayList arrayList = new ArrayList(queryResult.getCount());
            while (queryResult.moveToNext()) {
                arrayList.add(new BannerEntity(queryResult.getInt(columnIndexOrThrow), queryResult.isNull(columnIndexOrThrow2) ? null : Long.valueOf(queryResult.getLong(columnIndexOrThrow2)), queryResult.isNull(columnIndexOrThrow3) ? null : queryResult.getString(columnIndexOrThrow3), queryResult.isNull(columnIndexOrThrow4) ? null : queryResult.getString(columnIndexOrThrow4), queryResult.isNull(columnIndexOrThrow5) ? null : Long.valueOf(queryResult.getLong(columnIndexOrThrow5)), queryResult.isNull(columnIndexOrThrow6) ? null : Integer.valueOf(queryResult.getInt(columnIndexOrThrow6)), queryResult.isNull(columnIndexOrThrow7) ? null : queryResult.getString(columnIndexOrThrow7), queryResult.isNull(columnIndexOrThrow8) ? null : Integer.valueOf(queryResult.getInt(columnIndexOrThrow8))));
            }
            return arrayList;
        } finally {
            queryResult.close();
            statement.d();
        }
    }

    @Override
    public final void insert(Object obj) {
        BannerEntity entity = (BannerEntity) obj;
        y0.n_2 appDatabase = this.database;
        appDatabase.b();
        appDatabase.c();
        try {
            this.insertAdapter.f(entity);
            appDatabase.r();
        } finally {
            appDatabase.l();
        }
    }

    @Override
    public final void insertBanners(List<BannerEntity> list) {
        y0.n_2 appDatabase = this.database;
        appDatabase.c();
        try {
            // The inherited multi-row work runs inside this method's own c()/l() bracket.
            super.insertBanners(list);
            appDatabase.r();
        } finally {
            appDatabase.l();
        }
    }

    @Override
    public final void syncBanners(ArrayList arrayList) {
        y0.n_2 appDatabase = this.database;
        appDatabase.c();
        try {
            super.syncBanners(arrayList);
            appDatabase.r();
        } finally {
            appDatabase.l();
        }
    }

    @Override
    public final void insertBannerInTransaction(BannerEntity bannerEntity) {
        y0.n_2 appDatabase = this.database;
        appDatabase.c();
        try {
            // insert() brings its own c()/r()/l() bracket, which is nested inside this one.
            insert(bannerEntity);
            appDatabase.r();
        } finally {
            appDatabase.l();
        }
    }

    @Override
    public final void setBannerSyncTime(long time) {
        y0.n_2 appDatabase = this.database;
        appDatabase.b();
        ExpiredBannerOrBookStatement sharedSQLiteStatement = this.updateStatement;
        G0.f_2 statement = sharedSQLiteStatement.a();
        // The time is bound before c() runs, so a binding failure never reaches the try block.
        statement.V(1, time);
        appDatabase.c();
        try {
            statement.E();
            appDatabase.r();
        } finally {
            appDatabase.l();
            sharedSQLiteStatement.c(statement);
        }
    }
}
