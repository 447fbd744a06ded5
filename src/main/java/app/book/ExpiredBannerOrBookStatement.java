package app.book;

public final class ExpiredBannerOrBookStatement extends y0.u_2 {

    public final int mode;

    public ExpiredBannerOrBookStatement(y0.n_2 appDatabase, int i) {
        super(appDatabase);
        this.mode = i;
    }

    @Override
    public final String b() {
        switch (this.mode) {
            case 0:
                return "DELETE FROM BannerEntity WHERE expireDate IS NOT NULL AND expireDate <= ?";
            default:
                return "UPDATE BookEntity SET bookcaseReadFinishTime = localReadFinishTime, localIsReadFinishTimeEdited = 0 WHERE bookId = ?";
        }
    }
}
