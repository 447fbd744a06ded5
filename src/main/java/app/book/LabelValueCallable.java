package app.book;

import android.database.Cursor;

import app.book2.LabelValue;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class LabelValueCallable implements Callable {
    public final ReadingTrendDaoImpl dao;
    public final y0.r_2 query;

    public LabelValueCallable(ReadingTrendDaoImpl dao, y0.r_2 query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        // call() never calls query.d(), so the same callable can run the query more than once.
        Cursor cursor = D0.b_2.b(this.dao.database, this.query, false);
        ArrayList list;
        try {
            // Columns are looked up by name, so the query must return columns named label and
            // value.
            int labelIndex = D0.a_2.b(cursor, "label");
            int valueIndex = D0.a_2.b(cursor, "value");
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String label = cursor.isNull(labelIndex) ? null : cursor.getString(labelIndex);
                int value = cursor.getInt(valueIndex);
                list.add(new LabelValue(label, value));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    // The query is released only once this callable is garbage collected.
    @Override
    public final void finalize() {
        this.query.d();
    }
}
