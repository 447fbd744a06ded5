/*
 * Deletes every push row except the 15 with the latest send time; the statement has no parameters.
 */
package app.book;

public final class TrimPushStatement extends androidx.room.SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM PushEntity WHERE _id NOT IN (SELECT _id FROM PushEntity ORDER BY pushSendTime DESC LIMIT 15)";
    }

    public TrimPushStatement(androidx.room.RoomDatabase appDatabase) {
        super(appDatabase);
    }
}
