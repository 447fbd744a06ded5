/*
 * Tells Room how to insert a NewsEntity: createQuery supplies the INSERT statement, and bind
 * copies one entity's fields into its ten placeholders in the order the SQL lists the columns.
 */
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
        // OR ABORT makes a conflicting row fail the statement with an error instead of replacing
        // anything. nullif(?, 0) turns an id of 0 into NULL for _id; any other id is stored as
        // given.
        return "INSERT OR ABORT INTO `NewsEntity` (`newsId`,`newsContentText`,`newsContentUrl`,`newsExpireDate`,`isRead`,`newsMemo`,`newsPicUrl`,`newsStartDate`,`newsTitle`,`_id`) VALUES (?,?,?,?,?,?,?,?,?,nullif(?, 0))";
    }

    @Override
    public final void bind(SupportSQLiteStatement sqliteStatement, Object obj) {
        // The cast throws ClassCastException if anything other than a NewsEntity is passed.
        NewsEntity newsEntity = (NewsEntity) obj;
        String newsId = newsEntity.newsId;
        if (newsId == null) {
            sqliteStatement.bindNull(1);
        } else {
            sqliteStatement.bindString(1, newsId);
        }
        String newsContentText = newsEntity.newsContentText;
        if (newsContentText == null) {
            sqliteStatement.bindNull(2);
        } else {
            sqliteStatement.bindString(2, newsContentText);
        }
        String newsContentUrl = newsEntity.newsContentUrl;
        if (newsContentUrl == null) {
            sqliteStatement.bindNull(3);
        } else {
            sqliteStatement.bindString(3, newsContentUrl);
        }
        Long newsExpireDate = newsEntity.newsExpireDate;
        if (newsExpireDate == null) {
            sqliteStatement.bindNull(4);
        } else {
            sqliteStatement.bindLong(4, newsExpireDate);
        }
        // isRead is a primitive boolean, stored as 1 or 0.
        sqliteStatement.bindLong(5, (long) (newsEntity.isRead ? 1 : 0));
        String newsMemo = newsEntity.newsMemo;
        if (newsMemo == null) {
            sqliteStatement.bindNull(6);
        } else {
            sqliteStatement.bindString(6, newsMemo);
        }
        String newsPicUrl = newsEntity.newsPicUrl;
        if (newsPicUrl == null) {
            sqliteStatement.bindNull(7);
        } else {
            sqliteStatement.bindString(7, newsPicUrl);
        }
        Long newsStartDate = newsEntity.newsStartDate;
        if (newsStartDate == null) {
            sqliteStatement.bindNull(8);
        } else {
            sqliteStatement.bindLong(8, newsStartDate);
        }
        String newsTitle = newsEntity.newsTitle;
        if (newsTitle == null) {
            sqliteStatement.bindNull(9);
        } else {
            sqliteStatement.bindString(9, newsTitle);
        }
        // Placeholder 10 is the nullif argument, so an id of 0 is bound here but stored as NULL.
        sqliteStatement.bindLong(10, newsEntity.id);
    }
}
