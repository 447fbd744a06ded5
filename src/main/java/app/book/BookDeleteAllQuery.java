/*
 * Supplies the reusable SQL statement that deletes every BookEntity row; callers acquire it and
 * then release it.
 */
package app.book;

public final class BookDeleteAllQuery extends androidx.room.SharedSQLiteStatement {
   public BookDeleteAllQuery(androidx.room.RoomDatabase db) {
      super(db);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM BookEntity";
   }
}
