package app.book;

public final class TrimPushStatement extends y0.u_2 {
    @Override
    public final String b() {
        return "DELETE FROM PushEntity WHERE _id NOT IN (SELECT _id FROM PushEntity ORDER BY pushSendTime DESC LIMIT 15)";
    }

    public TrimPushStatement(y0.n_2 appDatabase) {
        super(appDatabase);
    }
}
