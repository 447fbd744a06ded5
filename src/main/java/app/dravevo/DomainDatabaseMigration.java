package app.dravevo;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * A step of the domain database's migration chain, built with its two version numbers and a kind
 * (the chain builds it as 13 to 14, kind 1). The statements of the step are not in the sources, so
 * it runs none: after the steps, Room's schema check (onValidateSchema) refuses a file whose tables
 * do not match the version the database expects.
 */
public final class DomainDatabaseMigration extends Migration {
    public final int kind;

    public DomainDatabaseMigration(int startVersion, int endVersion, int kind) {
        super(startVersion, endVersion);
        this.kind = kind;
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
    }
}
