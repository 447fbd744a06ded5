package app.book;

import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.Callable;

import app.book2.ReadingTrendEntity;
import app.coroutines.CoroutineHelper;
import app.db.AppDatabase;
import app.db.SharedSQLiteStatement;
import app.db.SqlQuery;
import app.db.TableObserverFlow;
import app.flow.ObservableFlow;
import app.sqlite.SqliteStatement;
import app.upsert.UpsertionAdapter;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Trend rows are identified by label. The update adapter matches on label, and the insert writes
 * only label and value.
 */
public final class ReadingTrendDaoImpl implements ReadingTrendDao {
    public final AppDatabase database;
    public final ReadingTrendClearStatement clearStatement;
    public final UpsertionAdapter upsertAdapter;

    public ReadingTrendDaoImpl(AppDatabase appDatabase) {
        this.database = appDatabase;
        this.clearStatement = new ReadingTrendClearStatement(appDatabase);
        this.upsertAdapter = new UpsertionAdapter(new ReadingTrendInsertAdapter(appDatabase), new ReadingTrendUpdateAdapter(appDatabase));
    }

    @Override
    public final Object replaceTrends(final List<ReadingTrendEntity> list, Continuation<? super Unit> continuation) {
        final ReadingTrendDaoImpl readingTrendDaoImpl = this;
        return CoroutineHelper.execute(readingTrendDaoImpl.database, new Callable<Unit>() {
            @Override
            public Unit call() {
                ReadingTrendDaoImpl readingTrendDaoImpl2 = readingTrendDaoImpl;
                AppDatabase appDatabase = readingTrendDaoImpl2.database;
                AppDatabase appDatabase2 = readingTrendDaoImpl2.database;
                // appDatabase and appDatabase2 are the same object, so begin and end pair on one
                // database. The whole list shares this transaction, so if any row fails, none are
                // committed.
                appDatabase.beginTransaction();
                try {
                    readingTrendDaoImpl2.upsertAdapter.upsert(list);
                    appDatabase2.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    appDatabase2.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public final ObservableFlow getAllTrends() {
        TreeMap<Integer, SqlQuery> queryPool = SqlQuery.queryPool;
        // The query takes no parameters, so one pooled instance serves every emission of the flow.
        SqlQuery sqlQueryAcquire = SqlQuery.pool.acquire(0, "SELECT * FROM ReadingTrendEntity");
        String[] tableNames = {"ReadingTrendEntity"};
        LabelValueCallable labelValueCallable = new LabelValueCallable(this, sqlQueryAcquire);
        TableObserverFlow tableObserverFlow = new TableObserverFlow(this.database, tableNames, labelValueCallable, null);
        return new ObservableFlow<>(tableObserverFlow);
    }

    @Override
    public final Object clearTrends(Continuation<? super Unit> continuation) {
        final ReadingTrendDaoImpl readingTrendDaoImpl = this;
        return CoroutineHelper.execute(readingTrendDaoImpl.database, new Callable<Unit>() {
            @Override
            public Unit call() {
                ReadingTrendDaoImpl readingTrendDaoImpl2 = readingTrendDaoImpl;
                SharedSQLiteStatement sharedSQLiteStatement = readingTrendDaoImpl2.clearStatement;
                // The statement is acquired before the transaction and released only after it
                // ends. The finally block guarantees the release even if the delete throws.
                SqliteStatement sqliteStatementAcquire = sharedSQLiteStatement.acquire();
                AppDatabase appDatabase = readingTrendDaoImpl2.database;
                appDatabase.beginTransaction();
                try {
                    sqliteStatementAcquire.execute();
                    appDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    appDatabase.endTransaction();
                    sharedSQLiteStatement.release(sqliteStatementAcquire);
                }
            }
        }, continuation);
    }
}
