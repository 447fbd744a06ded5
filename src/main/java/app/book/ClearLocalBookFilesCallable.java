/*
 * Clears localBookVersion and localFilePath on each BookEntity row whose bookId is in the given
 * list, using one UPDATE run in a transaction on the DAO's database. call() builds the SQL, binds
 * the ids in list order from index 1, runs the update and returns Unit.
 */
package app.book;

import java.util.List;
import java.util.concurrent.Callable;

import app.notes.model.MediaBundleCreator;
import kotlin.Unit;

public final class ClearLocalBookFilesCallable implements Callable {
  public final BookDao2 dao;

  public final List<String> bookIds;

  public ClearLocalBookFilesCallable(final BookDao2 dao, final List<String> bookIds) {
    this.dao = dao;
    this.bookIds = bookIds;
  }

  @Override
  public final Object call() {
    final StringBuilder _stringBuilder = MediaBundleCreator.newBuilder(
        "UPDATE BookEntity SET localBookVersion = null, localFilePath = null WHERE bookId IN (");
    final int _inputSize = this.bookIds.size();
    // For three ids this appends ?,?,? so the number of placeholders always equals the number of
    // values bound below.
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = this.dao.database.compileStatement(_sql);
    int _argIndex = 1;
    for (final String _item : this.bookIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final androidx.room.RoomDatabase database = this.dao.database;
    // Only the execution sits inside the transaction; compiling and binding happen before it
    // opens.
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      database.endTransaction();
    }
  }
}
