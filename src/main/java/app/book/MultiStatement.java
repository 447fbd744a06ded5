/*
 * Reusable statements chosen by mode: 0 clears every banner, 1 sets one book's bookcase position,
 * read time and percentage, and any other mode deletes search records that match a text and a
 * type; callers bind values in that order.
 */
package app.book;

public final class MultiStatement extends androidx.room.SharedSQLiteStatement {

    public final int mode;

    public MultiStatement(androidx.room.RoomDatabase appDatabase, int mode) {
        super(appDatabase);
        this.mode = mode;
    }

    @Override
    public final String createQuery() {
        switch (this.mode) {
            case 0:
                return "DELETE FROM BannerEntity";
            case 1:
                return "UPDATE BookEntity SET bookcaseLastCfi = ?, bookcaseLastReadTime = ?, bookcaseReadPercentage = ? WHERE bookId = ?";
            default:
                return "DELETE FROM SearchRecordEntity WHERE ? = searchRecordText AND ? = searchRecordType";
        }
    }
}
