package app.book;

public final class BookDeleteAllQuery extends y0.u_2 {
   public BookDeleteAllQuery(y0.n_2 db) {
      super(db);
   }

   @Override
   public final String b() {
      // There is no WHERE clause, so running it empties BookEntity.
      return "DELETE FROM BookEntity";
   }
}
