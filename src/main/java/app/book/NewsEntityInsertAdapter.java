package app.book;

import androidx.sqlite.db.SupportSQLiteStatement;
import app.book2.NewsEntity;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

public final class NewsEntityInsertAdapter extends EntityInsertionAdapter {
    public NewsEntityInsertAdapter(RoomDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        // INSERT OR ABORT makes a constraint conflict fail the statement instead of replacing the
        // row. nullif(?, 0) turns an id of 0 into NULL, so 0 is never written as a literal _id.
        return "INSERT OR ABORT INTO `NewsEntity` (`newsId`,`newsContentText`,`newsContentUrl`,`newsExpireDate`,`isRead`,`newsMemo`,`newsPicUrl`,`newsStartDate`,`newsTitle`,`_id`) VALUES (?,?,?,?,?,?,?,?,?,nullif(?, 0))";
    }

    /**
     * Bind positions 1 to 10 are one-based and must follow the column order in the SQL above.
     * Reordering either side without the other shifts values into the wrong columns.
     */
    @Override
    public final void bind(SupportSQLiteStatement sqliteStatement, Object obj) {
        NewsEntity newsEntity = (NewsEntity) obj;
        String str = newsEntity.newsId;
        // Each nullable field takes a separate call when null, so no null value reaches the string
        // or long bind.
        if (str == null) {
            sqliteStatement.bindNull(1);
        } else {
            sqliteStatement.bindString(1, str);
        }
        String str2 = newsEntity.newsContentText;
        if (str2 == null) {
            sqliteStatement.bindNull(2);
        } else {
            sqliteStatement.bindString(2, str2);
        }
        String str3 = newsEntity.newsContentUrl;
        if (str3 == null) {
            sqliteStatement.bindNull(3);
        } else {
            sqliteStatement.bindString(3, str3);
        }
        Long l = newsEntity.newsExpireDate;
        if (l == null) {
            sqliteStatement.bindNull(4);
        } else {
            sqliteStatement.bindLong(4, l);
        }
        // isRead is stored as 1 or 0.
        sqliteStatement.bindLong(5, (long) (newsEntity.isRead ? 1 : 0));
        String str4 = newsEntity.newsMemo;
        if (str4 == null) {
            sqliteStatement.bindNull(6);
        } else {
            sqliteStatement.bindString(6, str4);
        }
        String str5 = newsEntity.newsPicUrl;
        if (str5 == null) {
            sqliteStatement.bindNull(7);
        } else {
            sqliteStatement.bindString(7, str5);
        }
        Long l2 = newsEntity.newsStartDate;
        if (l2 == null) {
            sqliteStatement.bindNull(8);
        } else {
            sqliteStatement.bindLong(8, l2);
        }
        String str6 = newsEntity.newsTitle;
        if (str6 == null) {
            sqliteStatement.bindNull(9);
        } else {
            sqliteStatement.bindString(9, str6);
        }
        // id is bound as a plain number. The nullif in the SQL maps 0 to NULL, and any other value
        // is inserted as the row's _id.
        sqliteStatement.bindLong(10, newsEntity.id);
    }
}
