/*
 * Runs the dao's shared statement that deletes unedited PrivaDexEntity rows inside a transaction,
 * and returns Unit so it can back a suspending call through CoroutinesRoom.
 */
package app.book;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

public final class ClearUneditedRecordsCallable implements Callable {
    public final PrivaDexDaoImpl dao;

    public ClearUneditedRecordsCallable(PrivaDexDaoImpl privaDexDaoImpl) {
        this.dao = privaDexDaoImpl;
    }

    @Override
    public final Object call() {
        PrivaDexDaoImpl privaDexDaoImpl = this.dao;
        SharedSQLiteStatement sharedSQLiteStatement = privaDexDaoImpl.clearStatement;
        SupportSQLiteStatement sqliteStatementAcquire = sharedSQLiteStatement.acquire();
        RoomDatabase appDatabase = privaDexDaoImpl.database;
        appDatabase.beginTransaction();
        try {
            sqliteStatementAcquire.execute();
            appDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            appDatabase.endTransaction();
            // The statement goes back to the shared statement only after the transaction ends,
            // even on failure, so later callers can reuse it.
            sharedSQLiteStatement.release(sqliteStatementAcquire);
        }
    }
}
