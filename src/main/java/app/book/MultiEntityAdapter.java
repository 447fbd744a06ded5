package app.book;

import app.book2.BannerEntity;
import app.book2.ProgressRecord;

public final class MultiEntityAdapter extends y0.h_2 {

    public final int mode;

    public MultiEntityAdapter(y0.n_2 appDatabase, int i) {
        super(appDatabase, 0);
        this.mode = i;
    }

    @Override
    public final String b() {
        switch (this.mode) {
            case 0:
                return "UPDATE OR ABORT `BannerEntity` SET `_id` = ?,`expireDate` = ?,`picUrl` = ?,`sourceId` = ?,`startDate` = ?,`type` = ?,`url` = ?,`sort` = ? WHERE `_id` = ?";
            default:
                return "DELETE FROM `SearchRecordEntity` WHERE `_id` = ?";
        }
    }

    @Override
    public final void d(G0.f_2 sqliteStatement, Object obj) {
        switch (this.mode) {
            case 0:
                BannerEntity bannerEntity = (BannerEntity) obj;
                sqliteStatement.V(1, bannerEntity.bannerId);
                Long l = bannerEntity.expireDate;
                if (l == null) {
                    sqliteStatement.n0(2);
                } else {
                    sqliteStatement.V(2, l.longValue());
                }
                String str = bannerEntity.picUrl;
                if (str == null) {
                    sqliteStatement.n0(3);
                } else {
                    sqliteStatement.y(3, str);
                }
                String str2 = bannerEntity.sourceId;
                if (str2 == null) {
                    sqliteStatement.n0(4);
                } else {
                    sqliteStatement.y(4, str2);
                }
                Long l2 = bannerEntity.startDate;
                if (l2 == null) {
                    sqliteStatement.n0(5);
                } else {
                    sqliteStatement.V(5, l2.longValue());
                }
                Integer num = bannerEntity.type;
                if (num == null) {
                    sqliteStatement.n0(6);
                } else {
                    sqliteStatement.V(6, (long) num.intValue());
                }
                String str3 = bannerEntity.linkUrl;
                if (str3 == null) {
                    sqliteStatement.n0(7);
                } else {
                    sqliteStatement.y(7, str3);
                }
                Integer num2 = bannerEntity.sort;
                if (num2 == null) {
                    sqliteStatement.n0(8);
                } else {
                    sqliteStatement.V(8, (long) num2.intValue());
                }
                sqliteStatement.V(9, bannerEntity.bannerId);
                return;
            default:
                sqliteStatement.V(1, (long) ((ProgressRecord) obj).id);
                return;
        }
    }
}
