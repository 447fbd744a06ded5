package app.book;

import app.book2.ProgressRecord;
import app.converters.BookConverters;

public final class SearchRecordInsertAdapter extends y0.h_2 {
    @Override
    public final void d(G0.f_2 statement, Object obj) {
        ProgressRecord progressRecord = (ProgressRecord) obj;
        // Bind positions follow the column list: position, note, converted version, then id.
        statement.V(1, progressRecord.position);
        String str = progressRecord.note;
        if (str == null) {
            statement.n0(2);
        } else {
            statement.y(2, str);
        }
        Integer num = BookConverters.fromProgressLevel(progressRecord.version);
        if (num == null) {
            statement.n0(3);
        } else {
            statement.V(3, num.intValue());
        }
        statement.V(4, progressRecord.id);
    }

    @Override
    public final String b() {
        // nullif turns an id of 0 into NULL, so a record without an id is never stored with _id 0.
        // OR ABORT stops the statement on a conflict.
        return "INSERT OR ABORT INTO `SearchRecordEntity` (`lastUpdatedTime`,`searchRecordText`,`searchRecordType`,`_id`) VALUES (?,?,?,nullif(?, 0))";
    }

    public SearchRecordInsertAdapter(y0.n_2 database) {
        super(database);
    }
}
