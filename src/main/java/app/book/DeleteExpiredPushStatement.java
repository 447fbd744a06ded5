package app.book;

public final class DeleteExpiredPushStatement extends y0.u_2 {
    @Override
    public final String b() {
        return "DELETE FROM PushEntity WHERE (pushExpireTime IS NOT NULL AND pushExpireTime <= ?)";
    }

    public DeleteExpiredPushStatement(y0.n_2 appDatabase) {
        super(appDatabase);
    }
}
