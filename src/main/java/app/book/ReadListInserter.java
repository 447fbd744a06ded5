package app.book;

import app.book2.PendingRecord;
import app.converters.BookConverters;

public final class ReadListInserter extends y0.h_2 {
    @Override
    public final String b() {
        // nullif turns an id of 0 into NULL. If _id is an INTEGER PRIMARY KEY, the database then
        // picks a new rowid. OR ABORT fails the statement on a conflict.
        return "INSERT OR ABORT INTO `ReadListEntity` (`readListId`,`readListName`,`isEdited`,`lastUpdatedTime`,`queryAction`,`_id`) VALUES (?,?,?,?,?,nullif(?, 0))";
    }

    @Override
    public final void d(G0.f_2 statement, Object obj) {
        PendingRecord pendingRecord = (PendingRecord) obj;
        // comment is bound to readListId and sourceId to readListName; null values become SQL
        // NULL.
        String str = pendingRecord.comment;
        if (str == null) {
            statement.n0(1);
        } else {
            statement.y(1, str);
        }
        String str2 = pendingRecord.sourceId;
        if (str2 == null) {
            statement.n0(2);
        } else {
            statement.y(2, str2);
        }
        statement.V(3, pendingRecord.isEdited ? 1L : 0L);
        statement.V(4, pendingRecord.lastUpdatedTime);
        Integer i = BookConverters.fromQueryAction(pendingRecord.queryAction);
        if (i == null) {
            statement.n0(5);
        } else {
            statement.V(5, i.intValue());
        }
        // An id of 0 binds here as 0; the SQL then turns it into NULL.
        statement.V(6, pendingRecord.id);
    }

    public ReadListInserter(y0.n_2 database) {
        super(database);
    }
}
