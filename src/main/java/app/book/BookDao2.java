/*
 * Reads and clears book rows through Room. fetchContent returns a Flow of one book joined with its
 * category name. loadContent runs ClearLocalBookFilesCallable inside a transaction on the
 * coroutine path. clear deletes every BookEntity row through the BookDeleteAllQuery statement,
 * which the constructor creates once.
 */
package app.book;

import java.util.List;

public final class BookDao2 implements ContentRepository {
   public final androidx.room.RoomDatabase database;
   public final BookDeleteAllQuery deleteAllStatement;

   public BookDao2(androidx.room.RoomDatabase __db) {
      this.database = __db;
      this.deleteAllStatement = new BookDeleteAllQuery(__db);
   }

   @Override
   public final kotlinx.coroutines.flow.Flow fetchContent(String id) {
      // The join key is itemType and categoryId concatenated, so itemType "A" with categoryId "7"
      // matches on "A7". GROUP BY with LIMIT 1 keeps at most one row. A null id binds NULL, which
      // matches no row under =.
      androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT BookEntity.*, CategoryEntity.categoryName FROM BookEntity LEFT JOIN CategoryEntity ON (CategoryEntity.itemType || CategoryEntity.categoryId) = (BookEntity.itemType || BookEntity.categoryId) WHERE BookEntity.bookId = ? GROUP BY BookEntity.bookId LIMIT 1", 1);
      if (id == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, id);
      }

      // observes both tables so the result is re-emitted when either changes
      return androidx.room.CoroutinesRoom.createFlow(this.database, false, new String[]{"BookEntity", "CategoryEntity"}, new BookLoader(this, _statement));
   }

   @Override
   public final Object loadContent(List uidA, kotlin.coroutines.Continuation classes) {
      // true runs the callable inside a transaction, and the continuation lets the caller suspend
      // until it finishes.
      return androidx.room.CoroutinesRoom.execute(this.database, true, new ClearLocalBookFilesCallable(this, uidA), classes);
   }

   @Override
   public final void clear() {
      // Removes every BookEntity row; the statement is returned through release() even when execution
      // throws.
      androidx.room.RoomDatabase _db = this.database;
      _db.assertNotMainThread();
      androidx.room.SharedSQLiteStatement _stmt = this.deleteAllStatement;
      androidx.sqlite.db.SupportSQLiteStatement _sqlStmt = _stmt.acquire();
      _db.beginTransaction();

      try {
         _sqlStmt.executeUpdateDelete();
         _db.setTransactionSuccessful();
      } finally {
         _db.endTransaction();
         _stmt.release(_sqlStmt);
      }

   }
}
