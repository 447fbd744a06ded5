package app.book;

import G0.f_2;
import app.book2.NewsEntity;
import y0.h_2;
import y0.n_2;

public final class NewsEntityInsertAdapter extends h_2 {
    public NewsEntityInsertAdapter(n_2 appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String b() {
        // INSERT OR ABORT makes a constraint conflict fail the statement instead of replacing the
        // row. nullif(?, 0) turns an id of 0 into NULL, so 0 is never written as a literal _id.
        return "INSERT OR ABORT INTO `NewsEntity` (`newsId`,`newsContentText`,`newsContentUrl`,`newsExpireDate`,`isRead`,`newsMemo`,`newsPicUrl`,`newsStartDate`,`newsTitle`,`_id`) VALUES (?,?,?,?,?,?,?,?,?,nullif(?, 0))";
    }

    /**
     * Bind positions 1 to 10 are one-based and must follow the column order in the SQL above.
     * Reordering either side without the other shifts values into the wrong columns.
     */
    @Override
    public final void d(f_2 sqliteStatement, Object obj) {
        NewsEntity newsEntity = (NewsEntity) obj;
        String str = newsEntity.newsId;
        // Each nullable field takes a separate call when null, so no null value reaches the string
        // or long bind.
        if (str == null) {
            sqliteStatement.n0(1);
        } else {
            sqliteStatement.y(1, str);
        }
        String str2 = newsEntity.newsContentText;
        if (str2 == null) {
            sqliteStatement.n0(2);
        } else {
            sqliteStatement.y(2, str2);
        }
        String str3 = newsEntity.newsContentUrl;
        if (str3 == null) {
            sqliteStatement.n0(3);
        } else {
            sqliteStatement.y(3, str3);
        }
        Long l = newsEntity.newsExpireDate;
        if (l == null) {
            sqliteStatement.n0(4);
        } else {
            sqliteStatement.V(4, l);
        }
        // isRead is stored as 1 or 0.
        sqliteStatement.V(5, (long) (newsEntity.isRead ? 1 : 0));
        String str4 = newsEntity.newsMemo;
        if (str4 == null) {
            sqliteStatement.n0(6);
        } else {
            sqliteStatement.y(6, str4);
        }
        String str5 = newsEntity.newsPicUrl;
        if (str5 == null) {
            sqliteStatement.n0(7);
        } else {
            sqliteStatement.y(7, str5);
        }
        Long l2 = newsEntity.newsStartDate;
        if (l2 == null) {
            sqliteStatement.n0(8);
        } else {
            sqliteStatement.V(8, l2);
        }
        String str6 = newsEntity.newsTitle;
        if (str6 == null) {
            sqliteStatement.n0(9);
        } else {
            sqliteStatement.y(9, str6);
        }
        // id is bound as a plain number. The nullif in the SQL maps 0 to NULL, and any other value
        // is inserted as the row's _id.
        sqliteStatement.V(10, newsEntity.id);
    }
}
