/*
 * Moves version 6 to 7 by adding localIsReadFinishTimeEdited to BookEntity and then flagging
 * existing rows.
 */
package tw.com.dordalor.domain.database;

public final class Migration6To7 extends androidx.room.migration.Migration {
    public final DomainDatabase.Migration6To7Holder holder;

    public Migration6To7() {
        super(6, 7);
        holder = new DomainDatabase.Migration6To7Holder();
    }

    @Override
    public final void migrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
        db.execSQL("ALTER TABLE `BookEntity` ADD COLUMN `localIsReadFinishTimeEdited` INTEGER DEFAULT NULL");

        // the holder adds no work; it is only null-checked
        holder.getClass();

        // This must follow the ALTER that adds the column. A book whose local finish time is T and
        // whose bookcase time is NULL or differs from T gets 1. If both times are equal, or the
        // local one is NULL, the column stays NULL.
        db.execSQL("UPDATE BookEntity SET localIsReadFinishTimeEdited = 1 WHERE localReadFinishTime IS NOT NULL AND (bookcaseReadFinishTime IS NULL OR localReadFinishTime != bookcaseReadFinishTime)");
    }
}
