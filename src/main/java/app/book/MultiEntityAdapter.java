/*
 * Serves two Room update-or-delete adapters picked by mode at construction: mode 0 rewrites a
 * BannerEntity row by _id, and any other mode deletes a SearchRecordEntity row by _id. createQuery
 * and bind switch on the same mode, so the object passed to bind must match it: a BannerEntity for
 * mode 0 and a ProgressRecord otherwise, or the cast throws ClassCastException.
 */
package app.book;

import app.book2.BannerEntity;
import app.book2.ProgressRecord;

public final class MultiEntityAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {

    public final int mode;

    public MultiEntityAdapter(androidx.room.RoomDatabase appDatabase, int mode) {
        super(appDatabase);
        this.mode = mode;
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
                // bannerId fills both the SET _id slot and the WHERE slot 9, so the row keeps its
                // key and the update matches it; a banner with no stored row updates nothing.
                sqliteStatement.bindLong(1, bannerEntity.bannerId);
                Long expireDate = bannerEntity.expireDate;
                // Each nullable wrapper field binds NULL when absent instead of being unboxed,
                // which would throw NullPointerException.
                if (expireDate == null) {
                    sqliteStatement.bindNull(2);
                } else {
                    sqliteStatement.bindLong(2, expireDate.longValue());
                }
                String picUrl = bannerEntity.picUrl;
                if (picUrl == null) {
                    sqliteStatement.bindNull(3);
                } else {
                    sqliteStatement.bindString(3, picUrl);
                }
                String sourceId = bannerEntity.sourceId;
                if (sourceId == null) {
                    sqliteStatement.bindNull(4);
                } else {
                    sqliteStatement.bindString(4, sourceId);
                }
                Long startDate = bannerEntity.startDate;
                if (startDate == null) {
                    sqliteStatement.bindNull(5);
                } else {
                    sqliteStatement.bindLong(5, startDate.longValue());
                }
                Integer type = bannerEntity.type;
                if (type == null) {
                    sqliteStatement.bindNull(6);
                } else {
                    sqliteStatement.bindLong(6, (long) type.intValue());
                }
                String linkUrl = bannerEntity.linkUrl;
                if (linkUrl == null) {
                    sqliteStatement.bindNull(7);
                } else {
                    sqliteStatement.bindString(7, linkUrl);
                }
                Integer sort = bannerEntity.sort;
                if (sort == null) {
                    sqliteStatement.bindNull(8);
                } else {
                    sqliteStatement.bindLong(8, (long) sort.intValue());
                }
                sqliteStatement.bindLong(9, bannerEntity.bannerId);
                return;
            default:
                // The delete needs only the id; the ProgressRecord's id becomes the _id matched in
                // SearchRecordEntity.
                sqliteStatement.bindLong(1, (long) ((ProgressRecord) obj).id);
                return;
        }
    }
}
