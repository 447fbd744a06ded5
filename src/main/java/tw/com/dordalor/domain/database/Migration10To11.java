/*
 * Moves the database from version 10 to 11 by dropping ActionLogEntity with all its rows. The
 * table must exist at version 10, because DROP TABLE without IF EXISTS raises an error otherwise.
 */
package tw.com.dordalor.domain.database;

public final class Migration10To11 extends androidx.room.migration.Migration {
    public final DomainDatabase.Migration10To11Holder holder;

    public Migration10To11() {
        super(10, 11);
        holder = new DomainDatabase.Migration10To11Holder();
    }

    @Override
    public final void migrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE `ActionLogEntity`");

        // the holder adds no work; it is only null-checked
        holder.getClass();
    }
}
