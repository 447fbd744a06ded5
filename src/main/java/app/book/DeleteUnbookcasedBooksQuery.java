package app.book;

/**
 * Removes every BookEntity row whose bookcaseAuthStartTime is NULL. The statement takes no
 * parameters.
 */
public final class DeleteUnbookcasedBooksQuery extends y0.u_2 {
  public DeleteUnbookcasedBooksQuery(final y0.n_2 database) {
    super(database);
  }

  @Override
  public final String b() {
    final String _query;
    _query = "DELETE FROM BookEntity WHERE bookcaseAuthStartTime IS NULL";
    return _query;
  }
}
