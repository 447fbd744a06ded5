package app.book;

import java.util.List;

public final class BookDao2 implements ContentRepository {
   public final y0.n_2 database;
   public final BookDeleteAllQuery deleteAllStatement;

   public BookDao2(y0.n_2 __db) {
      this.database = __db;
      this.deleteAllStatement = new BookDeleteAllQuery(__db);
   }

   @Override
   public final U8.S_2 fetchContent(String id) {
      // LEFT JOIN keeps a book that has no matching category, with categoryName NULL. Rows match
      // on the concatenated strings, e.g. itemType "1" and categoryId "23" give "123". GROUP BY
      // and LIMIT 1 return at most one row per bookId.
      y0.r_2 _statement = y0.r_2.a_2.a(1, "SELECT BookEntity.*, CategoryEntity.categoryName FROM BookEntity LEFT JOIN CategoryEntity ON (CategoryEntity.itemType || CategoryEntity.categoryId) = (BookEntity.itemType || BookEntity.categoryId) WHERE BookEntity.bookId = ? GROUP BY BookEntity.bookId LIMIT 1");
      if (id == null) {
         _statement.n0(1);
      } else {
         _statement.y(1, id);
      }

      // observes both tables so the result is re-emitted when either changes
      return new U8.S_2<>(new y0.b_2(this.database, new String[]{"BookEntity", "CategoryEntity"}, new BookLoader(this, _statement), null));
   }

   @Override
   public final Object loadContent(List uidA, _a____________________________________________ classes) {
      return R8.G_2.e(this.database, new ClearLocalBookFilesCallable(this, uidA), classes);
   }

   @Override
   public final void clear() {
      // Removes every BookEntity row; the statement is returned through c() even when execution
      // throws.
      y0.n_2 _db = this.database;
      _db.b();
      y0.u_2 _stmt = this.deleteAllStatement;
      G0.f_2 _sqlStmt = _stmt.a();
      _db.c();

      try {
         _sqlStmt.E();
         _db.r();
      } finally {
         _db.l();
         _stmt.c(_sqlStmt);
      }

   }
}
