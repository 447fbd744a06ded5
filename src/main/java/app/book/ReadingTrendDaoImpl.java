/*
 * Implements the reading-trend dao on Room. replaceTrends upserts the given list in one
 * transaction through an EntityUpsertionAdapter that pairs the insert adapter with the label-keyed
 * update adapter, so rows whose label is absent from the list stay. clearTrends runs the shared
 * delete-all statement, and getAllTrends returns a flow that reruns its query whenever
 * ReadingTrendEntity changes. The writes go through CoroutinesRoom.execute with its in-transaction
 * flag set.
 */
package app.book;

import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.Callable;

import app.book2.ReadingTrendEntity;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import kotlinx.coroutines.flow.Flow;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityUpsertionAdapter;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ReadingTrendDaoImpl implements ReadingTrendDao {
    public final RoomDatabase database;
    public final ReadingTrendClearStatement clearStatement;
    public final EntityUpsertionAdapter upsertAdapter;

    public ReadingTrendDaoImpl(RoomDatabase appDatabase) {
        this.database = appDatabase;
        this.clearStatement = new ReadingTrendClearStatement(appDatabase);
        // Room's upsertion adapter tries the insert for each entity and, when that fails on a
        // unique constraint, runs the update for it instead; other failures are rethrown.
        this.upsertAdapter = new EntityUpsertionAdapter(new ReadingTrendInsertAdapter(appDatabase), new ReadingTrendUpdateAdapter(appDatabase));
    }

    @Override
    public final Object replaceTrends(final List<ReadingTrendEntity> list, Continuation<? super Unit> continuation) {
        final ReadingTrendDaoImpl readingTrendDaoImpl = this;
        return CoroutinesRoom.execute(readingTrendDaoImpl.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                ReadingTrendDaoImpl readingTrendDaoImpl2 = readingTrendDaoImpl;
                RoomDatabase appDatabase = readingTrendDaoImpl2.database;
                // Both locals hold the same database, so begin, success and end all act on one
                // transaction.
                RoomDatabase appDatabase2 = readingTrendDaoImpl2.database;
                appDatabase.beginTransaction();
                try {
                    // If any entity throws, setTransactionSuccessful is skipped and the whole list
                    // is rolled back, not only the failing entity.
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
    public final Flow getAllTrends() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ReadingTrendEntity", 0);
        String[] tableNames = {"ReadingTrendEntity"};
        // The query is handed to LabelValueCallable, which the flow runs again on each change of
        // ReadingTrendEntity.
        LabelValueCallable labelValueCallable = new LabelValueCallable(this, query);
        return CoroutinesRoom.createFlow(this.database, false, tableNames, labelValueCallable);
    }

    @Override
    public final Object clearTrends(Continuation<? super Unit> continuation) {
        final ReadingTrendDaoImpl readingTrendDaoImpl = this;
        return CoroutinesRoom.execute(readingTrendDaoImpl.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                ReadingTrendDaoImpl readingTrendDaoImpl2 = readingTrendDaoImpl;
                SharedSQLiteStatement sharedSQLiteStatement = readingTrendDaoImpl2.clearStatement;
                SupportSQLiteStatement sqliteStatementAcquire = sharedSQLiteStatement.acquire();
                RoomDatabase appDatabase = readingTrendDaoImpl2.database;
                appDatabase.beginTransaction();
                try {
                    sqliteStatementAcquire.execute();
                    appDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    appDatabase.endTransaction();
                    // Releasing in finally, after the transaction ends, returns the shared
                    // statement even when execute throws.
                    sharedSQLiteStatement.release(sqliteStatementAcquire);
                }
            }
        }, continuation);
    }
}
