/*
 * Holds one of two reusable statements chosen by mode: 0 deletes banners expired by the bound
 * time, any other mode resets one book's bookcase finish time from its local value and clears the
 * edited flag.
 */
package app.book;

public final class ExpiredBannerOrBookStatement extends androidx.room.SharedSQLiteStatement {

    public final int mode;

    public ExpiredBannerOrBookStatement(androidx.room.RoomDatabase appDatabase, int mode) {
        super(appDatabase);
        this.mode = mode;
    }

    @Override
    public final String createQuery() {
        switch (this.mode) {
            case 0:
                return "DELETE FROM BannerEntity WHERE expireDate IS NOT NULL AND expireDate <= ?";
            default:
                return "UPDATE BookEntity SET bookcaseReadFinishTime = localReadFinishTime, localIsReadFinishTimeEdited = 0 WHERE bookId = ?";
        }
    }
}
