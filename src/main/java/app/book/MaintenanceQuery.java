/*
 * Holds one of three maintenance statements picked by kind: clear the home-page flag, purge
 * expired news, or trim search history.
 */
package app.book;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class MaintenanceQuery extends SharedSQLiteStatement {
  public final int kind;

  public MaintenanceQuery(final RoomDatabase db, final int kind) {
    super(db);
    this.kind = kind;
  }

  @Override
  public final String createQuery() {
    switch (this.kind) {
      case 0:
        final StringBuilder _stringBuilder = new StringBuilder();
        // There is no WHERE clause, so every book loses its home-page flag.
        _stringBuilder.append("UPDATE BookEntity SET localIsForHomePage = 0");
        return _stringBuilder.toString();
      case 1:
        final StringBuilder _stringBuilder_1 = new StringBuilder();
        // Rows with a NULL expiry are never purged. A row expiring exactly at the bound cutoff is
        // deleted because the test is <=.
        _stringBuilder_1.append("DELETE FROM NewsEntity WHERE newsExpireDate IS NOT NULL AND newsExpireDate <= ?");
        return _stringBuilder_1.toString();
      default:
        final StringBuilder _stringBuilder_2 = new StringBuilder();
        _stringBuilder_2.append("DELETE FROM SearchRecordEntity");
        // Bind the type at 1 and 2 and the keep-count at 3. With 15 records of one type and a
        // count of 10, the 5 oldest are deleted, with ties ordered by _id. A count of 0 deletes
        // all records of that type.
        _stringBuilder_2.append(" WHERE ? = searchRecordType");
        _stringBuilder_2.append(" AND");
        _stringBuilder_2.append(" (_id NOT IN (SELECT _id FROM SearchRecordEntity");
        _stringBuilder_2.append(" WHERE ? = searchRecordType ORDER BY lastUpdatedTime DESC, _id DESC LIMIT ?))");
        return _stringBuilder_2.toString();
    }
  }
}
