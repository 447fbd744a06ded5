/*
 * Supplies Room's shared statement that removes every BookEntity row whose bookcaseAuthStartTime
 * is NULL.
 */
package app.book;

public final class DeleteUnbookcasedBooksQuery extends androidx.room.SharedSQLiteStatement {
  public DeleteUnbookcasedBooksQuery(final androidx.room.RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    final String _query;
    _query = "DELETE FROM BookEntity WHERE bookcaseAuthStartTime IS NULL";
    return _query;
  }
}
