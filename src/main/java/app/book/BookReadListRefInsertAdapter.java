package app.book;

import app.book2.TextEntity;
import app.converters.DbConverters;

public final class BookReadListRefInsertAdapter extends y0.h_2 {
    @Override
    public final String b() {
        return "INSERT OR ABORT INTO `BookReadListRefEntity` (`bookId`,`readListId`,`isEdited`,`lastUpdatedTime`,`queryAction`,`_id`) VALUES (?,?,?,?,?,nullif(?, 0))";
    }

    @Override
    public final void d(G0.f_2 sqliteStatement, Object obj) {
        TextEntity textEntity = (TextEntity) obj;
        String str = textEntity.summary;
        if (str == null) {
            sqliteStatement.n0(1);
        } else {
            sqliteStatement.y(1, str);
        }
        String str2 = textEntity.tags;
        if (str2 == null) {
            sqliteStatement.n0(2);
        } else {
            sqliteStatement.y(2, str2);
        }
        sqliteStatement.V(3, textEntity.isEdited ? 1 : 0);
        sqliteStatement.V(4, textEntity.lastUpdatedTime);
        Integer action = DbConverters.fromQueryAction(textEntity.queryAction);
        if (action == null) {
            sqliteStatement.n0(5);
        } else {
            sqliteStatement.V(5, (long) action.intValue());
        }
        sqliteStatement.V(6, (long) textEntity.id);
    }

    public BookReadListRefInsertAdapter(y0.n_2 appDatabase) {
        super(appDatabase);
    }
}
