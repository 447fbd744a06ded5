/*
 * Moves version 2 to 3 by setting localBookVersion and localFilePath to null on every BookEntity
 * row whose bookFormat is 500 or 3000. Rows with any other format keep their values.
 */
package tw.com.dordalor.domain.database;

public final class Migration2To3 extends androidx.room.migration.Migration {
    public final DomainDatabase.Migration2To3Holder holder;

    public Migration2To3() {
        super(2, 3);
        holder = new DomainDatabase.Migration2To3Holder();
    }

    @Override
    public final void migrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
        // the holder adds no work; it is only null-checked
        holder.getClass();

        db.execSQL("UPDATE BookEntity SET localBookVersion = null, localFilePath = null WHERE bookFormat = 500 OR bookFormat = 3000");
    }
}
