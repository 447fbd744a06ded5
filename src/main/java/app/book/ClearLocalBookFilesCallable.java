package app.book;

import java.util.List;
import java.util.concurrent.Callable;

import app.notes.model.MediaBundleCreator;
import u8.s_2;

public final class ClearLocalBookFilesCallable implements Callable {
  public final BookDao2 dao;

  public final List<String> bookIds;

  public ClearLocalBookFilesCallable(final BookDao2 dao, final List<String> bookIds) {
    this.dao = dao;
    this.bookIds = bookIds;
  }

  @Override
  public final Object call() {
    // Clears localBookVersion and localFilePath for every listed book id with a single UPDATE.
    final StringBuilder _stringBuilder = MediaBundleCreator.newBuilder(
        "UPDATE BookEntity SET localBookVersion = null, localFilePath = null WHERE bookId IN (");
    final int _inputSize = this.bookIds.size();
    D0.c_2.h(_inputSize, _stringBuilder);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final G0.f_2 _stmt = this.dao.database.d(_sql);
    // Ids are bound from index 1 in list order, one per id. The text built before ")" must
    // therefore hold bookIds.size() placeholders. A null id binds NULL and matches no book.
    int _argIndex = 1;
    for (final String _item : this.bookIds) {
      if (_item == null) {
        _stmt.n0(_argIndex);
      } else {
        _stmt.y(_argIndex, _item);
      }
      _argIndex++;
    }
    final y0.n_2 database = this.dao.database;
    database.c();
    try {
      _stmt.E();
      database.r();
      return s_2.a;
    } finally {
      database.l();
    }
  }
}
