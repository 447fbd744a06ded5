package app.book;

public final class MultiStatement extends y0.u_2 {

    public final int mode;

    public MultiStatement(y0.n_2 appDatabase, int i) {
        super(appDatabase);
        this.mode = i;
    }

    @Override
    public final String b() {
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
