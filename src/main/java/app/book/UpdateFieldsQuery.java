/*
 * Supplies Room's shared UPDATE text for one of three tables, chosen by kind: 0 BookEntity, 1
 * ChapterEntity, any other kind ReadListEntity.
 */
package app.book;

public final class UpdateFieldsQuery extends androidx.room.SharedSQLiteStatement {
  public final int kind;

  public UpdateFieldsQuery(final androidx.room.RoomDatabase database, final int kind) {
    super(database);
    this.kind = kind;
  }

  @Override
  public final String createQuery() {
    final String _query;
    switch (kind) {
      case 0:
        // Writing ? = bookId compares the same as bookId = ?, so the id still binds at index 2.
        _query = "UPDATE BookEntity SET localIgnoredBookVersion = ?, localIsIgnoredBookVersionEdited = 1 WHERE ? = bookId";
        break;
      case 1:
        _query = "UPDATE ChapterEntity SET playbackUrl = ? WHERE bookId = ? AND chapterIndex = ?";
        break;
      default:
        _query = "UPDATE ReadListEntity SET isEdited = 1, lastUpdatedTime = ?, readListName = ? WHERE readListId = ?";
        break;
    }
    return _query;
  }
}
