package app.book;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.book2.ContentMeta;

/**
 * Inserts a GuideEntranceEntity row from a ContentMeta, every column in table order. OR ABORT
 * makes a constraint conflict fail the statement; an id of 0 is written as NULL (a new _id).
 */
public final class GuideEntranceInsertAdapter extends EntityInsertionAdapter {
    public final int kind;

    public GuideEntranceInsertAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        return "INSERT OR ABORT INTO `GuideEntranceEntity` (`entranceId`,`entranceTitle`,`entrancePicUrl`,`entrancePicUrlDark`,`entranceStartDate`,`entranceSort`,`entranceActionType`,`entranceActionValue`,`_id`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0))";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        GuideEntranceColumns.bind(statement, (ContentMeta) obj);
        statement.bindLong(9, ((ContentMeta) obj).id);
    }
}
