/*
 * Builds a reusable UPDATE that overwrites nine DRM columns of BookEntity. Callers bind ten values
 * in the listed order, the last being the bookId filter.
 */
package app.book;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class BookDrmUpdateQuery extends SharedSQLiteStatement {
  public BookDrmUpdateQuery(final RoomDatabase db) {
    super(db);
  }

  @Override
  public final String createQuery() {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("UPDATE BookEntity SET");
    _stringBuilder.append(" drmAllowAnnotation = ?,");
    _stringBuilder.append(" drmAllowBookMark = ?,");
    _stringBuilder.append(" drmAllowLike = ?,");
    _stringBuilder.append(" drmAllowNote = ?,");
    _stringBuilder.append(" drmAllowPublic = ?,");
    _stringBuilder.append(" drmAllowReadEndTime = ?,");
    _stringBuilder.append(" drmAllowReadStartTime = ?,");
    _stringBuilder.append(" drmAllowShare = ?,");
    _stringBuilder.append(" drmType = ?");
    // The filter is bookId, not _id, so every row sharing that bookId gets the same DRM values.
    _stringBuilder.append(" WHERE bookId = ?");
    return _stringBuilder.toString();
  }
}
