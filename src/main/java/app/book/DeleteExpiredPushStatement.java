/*
 * Deletes push rows whose expiry time is set and not later than the bound time; rows without an
 * expiry stay.
 */
package app.book;

public final class DeleteExpiredPushStatement extends androidx.room.SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM PushEntity WHERE (pushExpireTime IS NOT NULL AND pushExpireTime <= ?)";
    }

    public DeleteExpiredPushStatement(androidx.room.RoomDatabase appDatabase) {
        super(appDatabase);
    }
}
