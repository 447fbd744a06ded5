package migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * The domain database's step from version 5 to 6, built with the two version numbers.
 * The statements of this step are not in the sources, so it runs none: after the steps, Room's
 * schema check (onValidateSchema) refuses a file whose tables do not match version 15.
 */
public final class Migration5To6 extends Migration {
    public Migration5To6(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
    }
}
