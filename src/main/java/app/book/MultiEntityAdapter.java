package app.book;

import app.book2.BannerEntity;
import app.book2.ProgressRecord;

public final class MultiEntityAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {

    public final int mode;

    public MultiEntityAdapter(androidx.room.RoomDatabase appDatabase, int i) {
        super(appDatabase);
        this.mode = i;
    }

    @Override
    public final String createQuery() {
        switch (this.mode) {
            case 0:
                return "UPDATE OR ABORT `BannerEntity` SET `_id` = ?,`expireDate` = ?,`picUrl` = ?,`sourceId` = ?,`startDate` = ?,`type` = ?,`url` = ?,`sort` = ? WHERE `_id` = ?";
            default:
                return "DELETE FROM `SearchRecordEntity` WHERE `_id` = ?";
        }
    }

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement sqliteStatement, Object obj) {
        switch (this.mode) {
            case 0:
                BannerEntity bannerEntity = (BannerEntity) obj;
                sqliteStatement.bindLong(1, bannerEntity.bannerId);
                Long l = bannerEntity.expireDate;
                if (l == null) {
                    sqliteStatement.bindNull(2);
                } else {
                    sqliteStatement.bindLong(2, l.longValue());
                }
                String str = bannerEntity.picUrl;
                if (str == null) {
                    sqliteStatement.bindNull(3);
                } else {
                    sqliteStatement.bindString(3, str);
                }
                String str2 = bannerEntity.sourceId;
                if (str2 == null) {
                    sqliteStatement.bindNull(4);
                } else {
                    sqliteStatement.bindString(4, str2);
                }
                Long l2 = bannerEntity.startDate;
                if (l2 == null) {
                    sqliteStatement.bindNull(5);
                } else {
                    sqliteStatement.bindLong(5, l2.longValue());
                }
                Integer num = bannerEntity.type;
                if (num == null) {
                    sqliteStatement.bindNull(6);
                } else {
                    sqliteStatement.bindLong(6, (long) num.intValue());
                }
                String str3 = bannerEntity.linkUrl;
                if (str3 == null) {
                    sqliteStatement.bindNull(7);
                } else {
                    sqliteStatement.bindString(7, str3);
                }
                Integer num2 = bannerEntity.sort;
                if (num2 == null) {
                    sqliteStatement.bindNull(8);
                } else {
                    sqliteStatement.bindLong(8, (long) num2.intValue());
                }
                sqliteStatement.bindLong(9, bannerEntity.bannerId);
                return;
            default:
                sqliteStatement.bindLong(1, (long) ((ProgressRecord) obj).id);
                return;
        }
    }
}
