/*
 * Implements the reading-record dao on Room. Each suspending method wraps its work in a Callable
 * and hands it to CoroutinesRoom.execute, passing true as the in-transaction flag for writes and
 * false for the read. sumReadingTimeSince instead returns a flow built by
 * CoroutinesRoom.createFlow. The insert adapter and the shared clear statement are created once in
 * the constructor and reused by every call.
 */
package app.book;

import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.Callable;

import app.book2.PrivaDexEntity;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class PrivaDexDaoImpl implements PrivaDexDao {
    public final RoomDatabase database;
    public final PrivaDexInsertAdapter insertAdapter;
    public final ClearUneditedRecordsStatement clearStatement;

    public PrivaDexDaoImpl(RoomDatabase appDatabase) {
        this.database = appDatabase;
        this.insertAdapter = new PrivaDexInsertAdapter(appDatabase);
        this.clearStatement = new ClearUneditedRecordsStatement(appDatabase);
    }

    @Override
    public final Object deleteByIds(List arrayList, Continuation<? super Unit> suspendBlock) {
        EntityListCallable entityListCallable = new EntityListCallable(this, 2, arrayList);
        return CoroutinesRoom.execute(this.database, true, entityListCallable, suspendBlock);
    }

    @Override
    public final Object getEditedRecords(Continuation<? super List<PrivaDexEntity>> suspendBlock) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM PrivaDexEntity WHERE isEdited = 1", 0);
        // The cancellation signal lets the read be cancelled when the calling coroutine is
        // cancelled.
        CancellationSignal cancellationSignal = new CancellationSignal();
        EntityQueryCallable entityQueryCallable = new EntityQueryCallable(this, query, 1);
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, entityQueryCallable, suspendBlock);
    }

    @Override
    public final Object insertRecord(final PrivaDexEntity privaDexEntity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                RoomDatabase appDatabase = PrivaDexDaoImpl.this.database;
                // The adapter insert runs inside its own transaction, so a failed insert is rolled
                // back before the exception reaches the caller.
                appDatabase.beginTransaction();
                try {
                    PrivaDexDaoImpl.this.insertAdapter.insert(privaDexEntity);
                    appDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    appDatabase.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public final Flow sumReadingTimeSince(long since) {
        // Only time after since counts. With since = 100, a record from 80 to 130 adds 30. A record ending
        // at exactly 100 is excluded by the strict ? < endTime.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT SUM(endTime - MAX(?, startTime)) FROM PrivaDexEntity WHERE (? IS NULL OR ? = (itemType = 500 OR itemType = 3000)) AND (? IS NULL OR ? = isTrial) AND ? < endTime", 6);
        query.bindLong(1, since);
        // filterValue is FALSE, so placeholders 2 to 5 all get 0. The ? IS NULL tests never hold,
        // 0 = (itemType = 500 OR itemType = 3000) keeps only rows of other item types, and 0 =
        // isTrial keeps only non-trial rows.
        Boolean filterValue = Boolean.FALSE;
        query.bindLong(2, filterValue.booleanValue() ? 1L : 0L);
        query.bindLong(3, filterValue.booleanValue() ? 1L : 0L);
        query.bindLong(4, filterValue.booleanValue() ? 1L : 0L);
        query.bindLong(5, filterValue.booleanValue() ? 1L : 0L);
        // since is bound twice: at 1 as the lower clip of startTime and at 6 in the endTime
        // filter.
        query.bindLong(6, since);
        String[] tableNames = {"PrivaDexEntity"};
        PrivaDexTotalCallable privaDexTotalCallable = new PrivaDexTotalCallable(this, query);
        // Room reruns the callable each time a write invalidates PrivaDexEntity, so the flow emits
        // a fresh total. SUM over no matching rows yields NULL, which reaches collectors as null.
        return CoroutinesRoom.createFlow(this.database, false, tableNames, privaDexTotalCallable);
    }

    @Override
    public final Object clearUneditedRecords(Continuation<? super Unit> suspendAction) {
        ClearUneditedRecordsCallable clearUneditedRecordsCallable = new ClearUneditedRecordsCallable(this);
        return CoroutinesRoom.execute(this.database, true, clearUneditedRecordsCallable, suspendAction);
    }
}
